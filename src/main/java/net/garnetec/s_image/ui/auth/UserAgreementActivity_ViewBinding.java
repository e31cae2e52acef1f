/*
 * Binds the agreement screen's back arrow and large image view into UserAgreementActivity and
 * sends clicks on either to its onViewClicked through debouncing listeners. The constructor does
 * every lookup at once and throws if a view is missing or has the wrong type. unbind clears the
 * activity's fields and detaches both listeners, and may run only once.
 */
package net.garnetec.s_image.ui.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;

import net.garnetec.s_image.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value makes any later unbind call throw.
     */
    private UserAgreementActivity target;
    private View viewTitleBack;
    private View viewImage;

    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method in the error thrown if this id is absent.
        view = Utils.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack' and method 'onViewClicked'");
        target.imgTitleBack = Utils.castView(view, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image gets a click listener too, although onViewClicked acts only on the back
        // arrow's id.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", LargeImageView.class);
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        // Reading target into a local before nulling it lets the clears below still reach the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTitleBack = null;
        target.image = null;

        // Listeners are removed through the held views, since the activity's own fields have just
        // been nulled.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewImage.setOnClickListener(null);
        viewImage = null;
    }
}
