/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the width inside the padding, and supports vertical scrolling. onLayoutChildren computes a
 * content-coordinate rect for each visible item, groups the items into rows and sums the row
 * heights into contentHeight. finishRow closes each row and centres shorter items within it.
 * Scrolling moves verticalOffset within the content, and fillVisibleRows attaches the rows that
 * overlap the viewport, placed at their rects shifted up by the offset, while detaching the rest.
 */
package net.garnetec.s_image.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
  private static final String TAG = "FlowLayoutManager";
  private int totalWidth;
  private int totalHeight;
  private int paddingLeft;
  private int paddingRight;
  private int paddingTop;

  /**
   * The width rows may fill: the RecyclerView width minus left and right padding, refreshed in
   * onLayoutChildren.
   */
  private int availableWidth;

  final FlowLayoutManager self = this;
  /**
   * How far the content is scrolled, from 0 up to contentHeight minus the visible height.
   */
  private int verticalOffset = 0;
  /**
   * The sum of the row heights, raised to at least the visible height so that content shorter than
   * the view cannot scroll.
   */
  private int contentHeight = 0;

  /**
   * The row being filled during layout. finishRow adds it to rows and starts a fresh one.
   */
  private Row currentRow = new Row();

  private List<Row> rows = new ArrayList<>();

  /**
   * Item rects keyed by adapter position, in content coordinates with paddingTop included.
   */
  private SparseArray<Rect> childRects = new SparseArray<>();


  public FlowLayoutManager() {
    setAutoMeasureEnabled(true);
  }

  /**
   * Moves each item that is shorter than its row down so it sits centred. With row top 0, row
   * height 60 and item height 40, an item at top 0 moves to top 10, and its bottom becomes 10 plus
   * its measured height. Items already at or below that top stay where they are.
   */
  private void finishRow() {

    List<Item> items = currentRow.items;

    for (int i = 0; i < items.size(); i++) {
      Item item = items.get(i);
      View view = item.view;
      int position = getPosition(view);

      // vertically center items that are shorter than the row
      if (childRects.get(position).top < currentRow.top + (currentRow.height - items.get(i).height) / 2f) {

        Rect rect    = childRects.get(position);

        if (rect == null) {
          rect = new Rect();
        }


        rect.set(
            childRects.get(position).left,
            (int)(currentRow.top + (currentRow.height - items.get(i).height) / 2f),
            childRects.get(position).right,
            (int)(currentRow.top + (currentRow.height - items.get(i).height) / 2f+ getDecoratedMeasuredHeight(view)));
        childRects.put(position, rect);
        item.setRect(rect);
        items.set(i, item);

      }

    }
    currentRow.items = items;

    rows.add(currentRow);
    currentRow = new Row();
  }

  private int getAvailableHeight() {
    return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
  }

  private void fillVisibleRows(RecyclerView.Recycler recycler, RecyclerView.State state) {

    if (state.isPreLayout()) {
      return;
    }

    // The viewport in content coordinates: the area inside the padding, shifted down by
    // verticalOffset.
    final Rect parentRect = new Rect(getPaddingLeft(),getPaddingTop() + verticalOffset,getWidth() - getPaddingRight(),verticalOffset + (getHeight() - getPaddingBottom()));
    for (int i = 0; i < rows.size(); i++) {
      Row row = rows.get(i);
      float rowTop = row.top;
      float rowBottom = row.top + row.height;
      // fill visible rows
      if (rowTop<parentRect.bottom && parentRect.top < rowBottom){
        List<Item> items = row.items;
        for (int j = 0; j < items.size(); j++)
        // fill visible items of row
        {

          View view = items.get(j).view;
          measureChildWithMargins(view,0,0);
          addView(view);
          // fix layout position
          Rect rect = items.get(j).rect;
          // Rects hold content positions, so subtracting verticalOffset gives the on-screen
          // position.
          layoutDecoratedWithMargins(view, rect.left, rect.top - verticalOffset, rect.right, rect.bottom - verticalOffset);
        }
      }else{
        // view is not visible now; its row keeps it to add again, so it is not recycled
        List<Item> items = row.items;
        for (int j = 0; j < items.size(); j++) {
          View view = items.get(j).view;
          this.removeView(view);
        }
      }
    }
  }

  /**
   * One laid-out child: its view, its measured height and its content rect.
   */
  public class Item {
    Rect rect;
    int height;
    View view;

    public Item(int height,View view,Rect rect) {
      this.height = height;
      this.view = view;
      this.rect = rect;
    }

    public void setRect(Rect rect) {
      this.rect = rect;
    }
  }

  /**
   * A line of items, with top and height in content coordinates. The height is that of the tallest
   * item.
   */
  public class Row {
    float top;
    float height;
    List<Item> items = new ArrayList<Item>();

    public Row() {

    }

    public void setTop(float top) {
      this.top = top;
    }

    public void addItem(Item item) {
      items.add(item);
    }

    public void setHeight(float height) {
      this.height = height;
    }
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
  }

  @Override
  public boolean canScrollVertically() {
    return true;
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
      RecyclerView.State state) {

    int travel = dy;

    // Keeps verticalOffset within 0..contentHeight - getAvailableHeight(). With offset 0, content
    // 1000, limit 800 and dy 300, travel is 200. Returns the amount actually consumed.
    if (verticalOffset + travel < 0) {

      travel = -verticalOffset;
    }
    else if (verticalOffset + travel > contentHeight - getAvailableHeight()) {
      travel = contentHeight - getAvailableHeight() - verticalOffset;
    }

    verticalOffset += travel;

    // Shifts the attached children at once. fillVisibleRows then lays out the visible rows again
    // at the new offset and removes the rows that left the viewport.
    offsetChildrenVertical(-travel);
    fillVisibleRows(recycler, state);
    return travel;
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // With no items, all views are released, the rows dropped and scrolling resets to the top, so
    // a drag neither moves nor adds the old views.
    if (getItemCount() == 0) {
      detachAndScrapAttachedViews(recycler);
      verticalOffset = 0;
      rows.clear();
      contentHeight = getAvailableHeight();
      return;
    }

    if (getChildCount() == 0 && state.isPreLayout()) {return;}
    // Clear all attached views into the recycle bin
    detachAndScrapAttachedViews(recycler);

    if (getChildCount() == 0){
      // update width,height,padding
      totalWidth = getWidth();
      totalHeight = getHeight();
      
      this.paddingLeft = getPaddingLeft();
      this.paddingRight = getPaddingRight();

      this.paddingTop = getPaddingTop();

      availableWidth = totalWidth - paddingLeft - paddingRight;
    }

    // Rows, rects and attached views are all rebuilt from scratch on each layout.
    contentHeight = 0;

    int currentLeft = 0;
    int currentTop = this.paddingTop;

    int currentViewWidth = 0;
    int currentViewHeight = 0;
    currentRow = new Row();
    rows.clear();
    childRects.clear();

    this.removeAllViews();

    // A worked wrap, with paddingLeft 10 and availableWidth 300: widths 120, 120 and 100 give
    // lefts of 10 and 130 in the first row. Since 120+120+100 = 340 exceeds 300, the third item
    // starts a new row at left 10, with top raised by the first row's height.
    for (int i = 0; i < getItemCount(); i++){

      View view = recycler.getViewForPosition(i);
      // GONE children get no rect and join no row.
      if(View.GONE != view.getVisibility()){

        measureChildWithMargins(view,0,0);

        int originWidth = getDecoratedMeasuredWidth(view);
        int originHeight = getDecoratedMeasuredHeight(view);

        int targetMeasureWidth = currentViewWidth + originWidth;
        if (targetMeasureWidth <= availableWidth) {
          currentViewWidth = targetMeasureWidth;
          // currentViewWidth already includes this item, so subtracting its width gives the item's
          // left edge.
          currentLeft = this.paddingLeft + currentViewWidth - originWidth;
          Rect rect    = childRects.get(i);

          if (rect == null) {
            rect = new Rect();
          }

          rect.set(
              currentLeft,
              currentTop,
              currentLeft + originWidth,
              currentTop + originHeight
          );
          childRects.put(i, rect);
          currentViewHeight = Math.max(currentViewHeight, originHeight);

          currentRow.addItem(new Item(originHeight,view,rect));
          currentRow.setTop(currentTop);
          currentRow.setHeight(currentViewHeight);
        }
        else {
          // go to new row

          // finish current row
          finishRow();
          // begin new row
          currentLeft = this.paddingLeft;

          // The new row starts below the tallest item of the row just finished, and that height is
          // also added to contentHeight.
          currentTop += currentViewHeight;
          contentHeight += currentViewHeight;
          currentViewHeight = originHeight;

          Rect rect    = childRects.get(i);
          if (rect == null) {
            rect = new Rect();
          }

          rect.set(
              currentLeft,
              currentTop,
              currentLeft + originWidth,
              currentTop + originHeight
          );
          childRects.put(i, rect);
          currentViewWidth = originWidth;

          currentRow.addItem(new Item(originHeight,view,rect));
          currentRow.setTop(currentTop);
          currentRow.setHeight(currentViewHeight);
        }

      }

      // The last position closes the final row and adds its height, even when that last item is
      // GONE.
      if (i == getItemCount() - 1) {
        finishRow();
        // end of layout
        contentHeight += currentViewHeight;
      }
    }

    // The max keeps the scroll limit used in scrollVerticallyBy from going below zero.
    contentHeight = Math.max(contentHeight, getAvailableHeight());
    fillVisibleRows(recycler, state);
  }
}
