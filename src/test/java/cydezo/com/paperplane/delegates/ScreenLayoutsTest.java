/*
 * Walks the compiled class folder for every top-level class under com.gt.planet and keeps the
 * concrete PlaneDelegate subclasses. Each one is built, its setLayout is called by reflection, and
 * the result is inflated in a plain host activity when it is a layout id or used as a View.
 * ButterKnife is then bound on it. Failures are collected rather than thrown, so one run lists
 * every broken screen.
 */
package cydezo.com.paperplane.delegates;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen of the app inflates the layout its setLayout() names, and its ButterKnife binding
 * finds each view it binds, of the type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    @Test
    public void everyScreenInflatesAndBindsItsLayout() throws Exception {
        // The layouts are inflated through this set-up activity's context.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        int screens = 0;
        // The path is relative to the working directory. If the folder is missing, no names come
        // back and the count check below fails rather than passing with zero screens.
        for (String name : classNames(new File("target/classes/com/gt/planet"), "com.gt.planet")) {
            Class<?> type = Class.forName(name);
            if (!PlaneDelegate.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            screens++;
            try {
                // Each screen needs a no-argument constructor; a screen without one is recorded as
                // a failure.
                PlaneDelegate screen = (PlaneDelegate) type.getDeclaredConstructor().newInstance();
                // The method is looked up on PlaneDelegate but invoked on the instance, so a
                // subclass's override runs by normal dispatch.
                Method setLayout = PlaneDelegate.class.getDeclaredMethod("setLayout");
                setLayout.setAccessible(true);
                Object layout = setLayout.invoke(screen);
                View view = layout instanceof Integer
                        ? LayoutInflater.from(host).inflate((Integer) layout, null) : (View) layout;
                ButterKnife.bind(screen, view);
            } catch (Throwable e) {
                // Reflection wraps the real error in InvocationTargetException, so the cause is
                // reported when there is one.
                failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // A floor of more than 80 catches a scan that found too few classes.
        assertTrue("screens found: " + screens, screens > 80);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static List<String> classNames(File dir, String pkg) {
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                names.addAll(classNames(file, pkg + "." + file.getName()));
            } else if (file.getName().endsWith(".class") && !file.getName().contains("$")) {
                // For example, HomeActivity.class in the activity folder gives
                // com.gt.planet.activity.HomeActivity.
                names.add(pkg + "." + file.getName().replace(".class", ""));
            }
        }
        return names;
    }
}
