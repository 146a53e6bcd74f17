package com.zenvolin.ninjaservice;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs tests of screens that show the mCalendarView stand-in. Robolectric never loads sun.*
 * classes into its sandbox (they come from the outer class loader, without the sandbox's Android),
 * so this runner's class-loader configuration also acquires sun.bob.mcalendarview.*.
 */
public class CalendarTestRunner extends RobolectricTestRunner {

    private static final String CALENDAR = "sun.bob.mcalendarview.";

    public CalendarTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder config = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new CalendarConfiguration(config);
    }

    /** The configuration, acquiring the calendar's classes too. */
    private static class CalendarConfiguration extends InstrumentationConfiguration {

        CalendarConfiguration(InstrumentationConfiguration.Builder config) {
            super(config.classNameTranslations, config.interceptedMethods, config.instrumentedPackages,
                    config.instrumentedClasses, config.classesToNotAcquire, config.packagesToNotAcquire,
                    config.classesToNotInstrument, config.packagesToNotInstrument, config.classesToNotInstrumentRegex);
        }

        @Override
        public boolean shouldAcquire(String name) {
            return name.startsWith(CALENDAR) || super.shouldAcquire(name);
        }

        /** Sandboxes are shared between equal configurations; this one must get its own. */
        @Override
        public boolean equals(Object other) {
            return other instanceof CalendarConfiguration && super.equals(other);
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + 1;
        }
    }
}
