package common;

import android.content.Context;
import android.view.View;

import com.lordeza.appm.R;

public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * For remotes and d-pads: the view takes focus, shows the focus colour while it has it and
     * gets back {@code colour} (0 = none) when it loses it.
     */
    public static void applyFocusStyle(Context context, View view, int colour) {
        int focusColour = context.getResources().getColor(R.color.BgFocus);
        view.setFocusable(true);
        view.setOnFocusChangeListener((v, hasFocus) -> v.setBackgroundColor(hasFocus ? focusColour : colour));
    }
}
