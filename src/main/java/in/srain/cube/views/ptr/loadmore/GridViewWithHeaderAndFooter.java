package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for pages with a header or footer around the grid; the grid itself is a plain GridView.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Only the XML constructor exists, so this view is inflated from layouts and cannot be built
     * with a Context alone.
     */
    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
