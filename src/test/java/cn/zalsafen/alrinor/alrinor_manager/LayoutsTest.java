/*
 * Inflates each XML file in src/main/res/layout under the AppTheme, finding its R.layout id by
 * reflection from the file name. A file without a matching field fails with NoSuchFieldException.
 * Files whose text contains "<merge" are attached to a throwaway FrameLayout, as merge roots
 * require. Others get that layout only as the parent for their layout params. Any RuntimeException
 * is rethrown as an AssertionError naming the layout.
 */
package cn.zalsafen.alrinor.alrinor_manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the app's resource set links and inflates with the views its code names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue(files.length > 0);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            try {
                boolean merge = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<merge");
                assertNotNull(inflater.inflate(id, new FrameLayout(context), merge));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
