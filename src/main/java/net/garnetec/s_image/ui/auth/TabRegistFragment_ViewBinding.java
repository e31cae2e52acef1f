/*
 * Binds the registration fragment's views: the constructor looks up the phone, verification and
 * password EditTexts, the two buttons and the agreement TextView under the given source view,
 * stores them in the fragment's fields, and routes clicks on both buttons and the agreement text
 * to the fragment's single onClick through debouncing listeners. The private view fields let
 * unbind detach those listeners after the fragment's fields are cleared. Unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package net.garnetec.s_image.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class TabRegistFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a null value marks the binding as already cleared.
     */
    private TabRegistFragment target;
    /**
     * Kept apart from the fragment's fields so the listener can still be removed after those
     * fields are set to null.
     */
    private View viewGetVerification;
    private View viewSubmit;
    private View viewAgreement;

    public TabRegistFragment_ViewBinding(final TabRegistFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source or the view has another type; the quoted text
        // names the field in that error.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.et_paseword = Utils.findRequiredViewAsType(source, R.id.et_paseword, "field 'et_paseword'", EditText.class);
        // Clickable views are found first and cast afterwards, so one reference is both stored on
        // the fragment and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_getverification, "field 'btn_getverification' and method 'onClick'");
        target.btn_getverification = Utils.castView(view, R.id.btn_getverification, "field 'btn_getverification'", Button.class);
        viewGetVerification = view;
        // All three listeners call the same onClick, so the fragment must tell the views apart by
        // the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TabRegistFragment target = this.target;
        // Reading target into a local before nulling it lets the clears below still reach the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the bound views.
        target.et_phone = null;
        target.et_verification = null;
        target.et_paseword = null;
        target.btn_getverification = null;
        target.btn_submit = null;
        target.tvAgreement = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewGetVerification.setOnClickListener(null);
        viewGetVerification = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
    }
}
