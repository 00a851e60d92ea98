/*
 * Finds every compiled binding class in two packages by scanning class-path directories. It then
 * calls each class's static inflate(LayoutInflater) by reflection with a themed inflater and
 * collects the failures. A single assertion at the end reports all failures together.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.solvenor.three.logomaker.R;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every binding in the build inflates its layout: the ids and view classes it looks up are there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> bindings = new ArrayList<>();
        for (String pkg : new String[]{"app.binding", "databinding"}) {
            // new File(url.toURI()) needs a directory on disk; a package packed in a jar gives a
            // URI this cannot open.
            for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    String binding = pkg + "." + name.replace(".class", "");
                    // The pattern keeps names like ItemOnboardingBinding.class or a Binding2
                    // class. It drops inner classes such as ItemOnboardingBinding$1.class, since $
                    // is not a word character. The contains check skips a class found under two
                    // roots.
                    if (name.matches("\\w+Binding2?\\.class") && !bindings.contains(binding)) bindings.add(binding);
                }
            }
        }
        // A context wrapped in the app theme lets theme attributes in the layouts resolve as they
        // do in the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LogoMaker));
        List<String> failures = new ArrayList<>();
        for (String binding : bindings) {
            try {
                Class<?> c = Class.forName(binding);
                ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (b.getRoot() == null) failures.add(binding + ": no root");
            } catch (ReflectiveOperationException e) {
                // Reflection wraps an exception thrown inside inflate in an
                // InvocationTargetException. Its cause, such as a missing-view
                // NullPointerException, is what gets reported.
                failures.add(binding + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // The message lists every failure on its own line, so one run shows them all.
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println("[BindingsInflateTest] " + bindings.size() + " bindings inflated");
    }
}
