package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding in the build inflates its layout: the ids and view classes it looks up are there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LogoMaker));
        File classes = new File(ViewBinding.class.getClassLoader().getResource("app/binding").toURI());
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String pkg : new String[]{"app.binding", "databinding"}) {
            File dir = new File(classes.getParentFile().getParentFile(), pkg.replace('.', '/'));
            String[] names = dir.list();
            for (String name : names == null ? new String[0] : names) {
                if (!name.endsWith("Binding.class") && !name.endsWith("Binding2.class")) continue;
                Class<?> c = Class.forName(pkg + "." + name.replace(".class", ""));
                try {
                    ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    if (b.getRoot() == null) failures.add(c.getSimpleName() + ": no root");
                    checked++;
                } catch (Exception e) {
                    Throwable t = e.getCause() != null ? e.getCause() : e;
                    failures.add(c.getSimpleName() + ": " + t);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println("[BindingsInflateTest] " + checked + " bindings inflated");
    }
}
