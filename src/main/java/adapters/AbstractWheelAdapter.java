package adapters;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

/**
 * Base of the app's wheel adapters: the wheel asks it for the item count, the item views and the
 * view shown in empty slots.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
