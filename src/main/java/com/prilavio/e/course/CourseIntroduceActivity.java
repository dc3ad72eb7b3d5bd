/*
 * Opens a web screen that shows a course's content text inside a minimal HTML page, with the
 * course-details string as the title.
 */
package com.prilavio.e.course;

import android.content.Intent;

import com.alnelin.common.activities.BaseCommonActivity;
import com.prilavio.e.course.bean.CourseDetails;
import com.prilavio.e.util.hybrid.UIOptions;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;

public class CourseIntroduceActivity extends WebActivity {

    public static void launchMe(BaseCommonActivity from, CourseDetails courseDetails) {
        String cContent = courseDetails.getCourse().getCContent();
        Intent intent = new Intent(from, CourseIntroduceActivity.class);
        // The content text is inserted into the markup unchanged, on a 16px root font with a 2rem
        // span, so it renders at about 32px.
        intent.putExtra("extra.routeKey", "<!DOCTYPE html> <html style='font-size:16px;'><body><span style='font-size:2rem;'>" + cContent + "</span></body></html>");
        // The page is passed as the route extra and typed 2, and the UI options travel as a
        // Bundle.
        intent.putExtra("extra.type", 2);
        UIOptions options = UIOptions.newBuilder().preTitle(from.getString(R.string.course_details)).build();
        intent.putExtra("extra.ui.options", options.toBundle());
        from.startActivity(intent);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
