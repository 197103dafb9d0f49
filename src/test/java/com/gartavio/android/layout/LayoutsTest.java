/*
 * Inflates the app's layouts under Robolectric and gathers every failure into one assertion
 * message, so a single run reports all broken layouts. The first test walks the data binding key
 * map and inflates each bound layout. It checks that the generated inflate returns the same
 * binding class and that no view or nested binding field is left null. The second test scans the
 * main Java sources for R.layout names, drops those the binding map already covers, and inflates
 * the rest. A merge root gets a parent view that mergeParent builds from the class naming the
 * layout.
 */
package com.gartavio.android.layout;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.DataBinderMapperImpl;
import com.gartavio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * A themed context, so theme attributes the layouts use can resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.GartavioTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithItsViewsBound() throws Exception {
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            try {
                // The FrameLayout only supplies layout parameters; false keeps the view detached
                // from it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), new FrameLayout(context), false);
                // Runs the binding expressions now, so an error in them lands in this try and is
                // recorded for this layout.
                binding.executePendingBindings();
                // The binding class's own inflate names its layout: it must give back the same class.
                Object own = binding.getClass().getSuperclass().getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                if (own.getClass() != binding.getClass()) faults.add(e.getKey() + ": " + own.getClass());
                // Walks from the concrete binding up to ViewDataBinding but not into it. Fields
                // declared on the generated abstract class and on its implementation are both
                // checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        f.setAccessible(true);
                        boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        if (bound && f.get(binding) == null) faults.add(e.getKey() + ": " + f.getName() + " is null");
                    }
                }
            } catch (Throwable t) {
                // Throwable also catches errors such as a missing class, so one layout's failure
                // never stops the loop.
                faults.add(e.getKey() + ": " + t);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void everyOtherLayoutTheCodeNamesInflates() throws Exception {
        // R.layout names in the sources, with the file naming each, less the bound layouts.
        Map<String, Path> layouts = new TreeMap<>();
        // The word boundary stops a longer identifier ending in R from matching; group 1 is the
        // layout name.
        Pattern ref = Pattern.compile("\\bR\\.layout\\.(\\w+)");
        // The path is relative to the working directory, so the test expects to run from the
        // module directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The stream is turned into an Iterable so the IOException from readAllBytes can
            // propagate from an ordinary loop body instead of a lambda.
            for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = ref.matcher(new String(Files.readAllBytes(p)));
                while (m.find()) layouts.putIfAbsent(m.group(1), p);
            }
        }
        // A bound layout named foo appears in the binding map as layout/foo_0, so those names were
        // already inflated by the first test.
        layouts.keySet().removeIf(n -> DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.containsKey("layout/" + n + "_0"));
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, Path> e : layouts.entrySet()) {
            try {
                // getIdentifier gives 0 for an unknown name, and getLayout then throws, which is
                // recorded as a fault.
                int id = context.getResources().getIdentifier(e.getKey(), "layout", context.getPackageName());
                XmlResourceParser parser = context.getResources().getLayout(id);
                // Advances past the document start to the root element so its tag name can be
                // read.
                while (parser.next() != XmlResourceParser.START_TAG) { }
                boolean merge = "merge".equals(parser.getName());
                // A merge root has no view of its own, so it must be inflated into a real parent
                // with attachToRoot true. Other roots go into a throwaway FrameLayout, detached.
                inflater.inflate(id, merge ? mergeParent(e.getValue()) : new FrameLayout(context), merge);
            } catch (Throwable t) {
                // Inflation errors often wrap the real failure, so its cause is appended.
                faults.add(e.getKey() + ": " + t + (t.getCause() != null ? " / " + t.getCause() : ""));
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** A <merge> goes into the view that inflates it: a view of the library class that view extends. */
    private ViewGroup mergeParent(Path source) throws Exception {
        // Maps the source path to a class name:
        // src/main/java/com/gartavio/android/view/CardView.java becomes
        // com.gartavio.android.view.CardView. This expects '/' separators and a file named after
        // its top-level class.
        String name = source.toString().replaceFirst("^src/main/java/", "").replaceFirst("\\.java$", "").replace('/', '.');
        Class<?> c = Class.forName(name);
        while (c.getName().startsWith("com.gartavio.")) c = c.getSuperclass();
        // The first ancestor outside com.gartavio. must be a ViewGroup with a (Context)
        // constructor. Otherwise the lookup or cast throws, and the layout is reported as a fault.
        return (ViewGroup) c.getConstructor(Context.class).newInstance(context);
    }
}
