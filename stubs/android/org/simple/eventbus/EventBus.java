// Stand-in for AndroidEventBus (org.simple.eventbus) written for this app.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to the @Subscriber methods of registered objects whose tag matches and
 * whose parameter type accepts the event, on the thread the subscriber's mode asks for.
 */
public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static volatile EventBus sDefault;

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Finds the @Subscriber methods of the object and its superclasses; registering twice has no further effect. */
    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                Subscriber ann = m.getAnnotation(Subscriber.class);
                if (ann == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, ann.tag(), ann.mode(), box(m.getParameterTypes()[0])));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.paramType.isInstance(event)) {
                    matching.add(s);
                }
            }
        }
        for (Subscription s : matching) {
            switch (s.mode) {
                case POST:
                    s.invoke(event);
                    break;
                case ASYNC:
                    asyncExecutor.execute(() -> s.invoke(event));
                    break;
                default:
                    mainHandler.post(() -> s.invoke(event));
                    break;
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> paramType;

        Subscription(Object target, Method method, String tag, ThreadMode mode, Class<?> paramType) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            this.paramType = paramType;
        }

        void invoke(Object event) {
            synchronized (EventBus.this) {
                // Unregistered between post and delivery: drop it.
                if (!subscriptions.contains(this)) {
                    return;
                }
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
        }
    }
}
