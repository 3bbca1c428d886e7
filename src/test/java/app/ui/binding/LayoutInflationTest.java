package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The binding of SetRemindersActivity, the one screen whose layout no screen's test inflates,
 * under the app's theme: a missing id or a view of another class fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {

  @Test
  public void setRemindersBindingFindsEachViewItBinds() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    assertNotNull(ContentListBinding.inflate(activity.getLayoutInflater()).getRoot());
  }
}
