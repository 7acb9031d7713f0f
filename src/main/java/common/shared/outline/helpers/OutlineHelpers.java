package common.shared.outline.helpers;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public final class OutlineHelpers {
    private OutlineHelpers() {
    }

    // Shows the string stringRes, looked up in resources, in a toast on context.
    public static void showToast(Context context, int stringRes, Context resources, int duration) {
        Toast.makeText(context, resources.getResources().getString(stringRes), duration).show();
    }

    public static boolean isTextEqual(EditText editText, String text) {
        return editText.getText().toString().equals(text);
    }
}
