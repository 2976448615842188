// Stand-in for FML's EventBus: hands a posted event to every registered object's @SubscribeEvent
// method whose one parameter is the event's class or a superclass of it.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[]{target, method});
            }
        }
    }

    public void unregister(Object target) {
        for (Object[] handler : handlers) {
            if (handler[0] == target) {
                handlers.remove(handler);
            }
        }
    }

    public boolean post(Event event) {
        // Handlers run in registration order, while FML orders them by priority.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // Always false here, while FML's post returns true when a cancelable event was canceled.
        return false;
    }
}
