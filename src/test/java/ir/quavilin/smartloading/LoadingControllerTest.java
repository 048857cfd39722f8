package ir.quavilin.smartloading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LoadingControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final View root = LayoutInflater.from(context).inflate(R.layout.quavilin_loading, new FrameLayout(context), false);
    private final LoadingController.ViewHolder holder = new LoadingController.ViewHolder(root, null);
    private final LoadingController controller = holder.getController(context);

    @Test
    public void showsLoadingThenContentThenAnErrorWithRetry() {
        controller.showLoading();
        assertTrue(controller.isLoading());
        assertEquals(View.VISIBLE, holder.progressWheel.getVisibility());
        assertEquals(View.INVISIBLE, holder.messageText.getVisibility());

        controller.showStopped();
        assertFalse(controller.isLoading());
        assertEquals(View.GONE, root.getVisibility());

        List<ILoading.LoadingButton> clicks = new ArrayList<>();
        controller.showMessage("No connection", "Retry", null, android.R.drawable.ic_dialog_alert, clicks::add);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(View.GONE, holder.progressWheel.getVisibility());
        assertEquals("No connection", holder.messageText.getText().toString());
        assertEquals("Retry", holder.positiveButton.getText().toString());
        assertEquals(View.VISIBLE, holder.errorIcon.getVisibility());
        assertEquals(View.GONE, holder.negativeButton.getVisibility());
        holder.positiveButton.performClick();
        assertEquals(ILoading.LoadingButton.POSITIVE, clicks.get(0));
    }

    @Test
    public void buttonsAnswerOnlyInMessageState() {
        List<ILoading.LoadingButton> clicks = new ArrayList<>();
        controller.showMessage("Sure?", "Yes", "No", null, clicks::add);
        holder.negativeButton.performClick();
        assertEquals(ILoading.LoadingButton.NEGATIVE, clicks.get(0));
        assertEquals(View.GONE, holder.errorIcon.getVisibility());

        controller.showLoading();
        try {
            holder.positiveButton.performClick();
            fail();
        } catch (RuntimeException expected) {
            assertEquals(1, clicks.size());
        }
    }
}
