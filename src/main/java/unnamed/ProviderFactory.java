/*
 * Acts as a provider whose get() fetches one object from the wrapped ComponentProvider and builds
 * a result from it, chosen by the kind fixed at construction. Most kinds wrap a listener in a
 * ListenerWithExecutor paired with the background, direct or UI executor. Some return that wrapper
 * inside a one-element set, and others build ad component loaders, renderers or wrappers. Every
 * call of get() calls source.get() again and, apart from the empty-set case, returns a new object,
 * so results are not cached.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class ProviderFactory implements Provider {
    /**
     * Selects the branch of get(); values 24 to 28 and any value outside 0 to 23 all take the
     * default branch.
     */
    public final int kind;
    public final ComponentProvider provider;

    public ProviderFactory(ComponentGraph graph, ComponentProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public ProviderFactory(ComponentProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ComponentProvider source = this.provider;
        switch (i) {
            case 0: {
                // Each kind casts source.get() to the type it expects, so a provider built with
                // the wrong kind fails with ClassCastException on its first get().
                RequestListener listener = (RequestListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
            case 1: {
                LoadListener listener = (LoadListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                ConfigFlag flag = ConfigFlags.LOAD_LISTENER_ENABLED;
                Set set;
                // Kind 1 yields a one-element set only while the LOAD_LISTENER_ENABLED flag reads
                // true; otherwise it returns the shared empty set, and the listener fetched above
                // is left out.
                if ((Boolean) ClientServices.instance.flagReader.read(flag)) {
                    set = Collections.singleton(new ListenerWithExecutor(listener, executor));
                } else {
                    set = Collections.EMPTY_SET;
                }
                AdUtils.checkNotNull(set);
                return set;
            }
            case 2:
                return new AdComponentLoader((AdComponent) source.get());
            case 3:
                return new AdComponentRenderer((AdComponent) source.get());
            case 4: {
                RewardListener listener = (RewardListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new RewardDispatcher(listener, executor);
            }
            case 5: {
                Context context = (Context) source.get();
                return new EmptyComponent();
            }
            case 6:
                // Kinds 6, 21 and 22 use SingletonSet, while kinds 7 and 10 use
                // Collections.singleton with a null check; both give a one-element set around a
                // direct-executor wrapper.
                return new SingletonSet(new ListenerWithExecutor((ClickListener) source.get(), TaskExecutors.DIRECT));
            case 7: {
                Set set = Collections.singleton(new ListenerWithExecutor((ClickListener) source.get(), TaskExecutors.DIRECT));
                AdUtils.checkNotNull(set);
                return set;
            }
            case 8:
                // Impression listeners, kinds 8 and 9, are the only ones paired with the UI
                // executor.
                return new ListenerWithExecutor((ImpressionListener) source.get(), TaskExecutors.UI);
            case 9:
                return new ListenerWithExecutor((ImpressionListener) source.get(), TaskExecutors.UI);
            case 10: {
                Set set = Collections.singleton(new ListenerWithExecutor((ClickListener) source.get(), TaskExecutors.DIRECT));
                AdUtils.checkNotNull(set);
                return set;
            }
            case 11: {
                OpenListener listener = (OpenListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
            case 12:
                return new ViewComponentWrapper((ViewComponent) source.get());
            case 13: {
                VideoListener listener = (VideoListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
            case 14: {
                VideoListener listener = (VideoListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
            case 15:
                // Kinds 15 to 20 all produce the same direct-executor wrapper around an
                // AdEventListener.
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 16:
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 17:
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 18:
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 19:
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 20:
                return new ListenerWithExecutor((AdEventListener) source.get(), TaskExecutors.DIRECT);
            case 21:
                return new SingletonSet(new ListenerWithExecutor((CloseListener) source.get(), TaskExecutors.DIRECT));
            case 22:
                return new SingletonSet(new ListenerWithExecutor((CloseListener) source.get(), TaskExecutors.DIRECT));
            case 23: {
                MetadataListener listener = (MetadataListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            default: {
                // The default branch serves kinds 24 to 28 and every unlisted kind with a
                // background-executor wrapper around an AppEventListener.
                AppEventListener listener = (AppEventListener) source.get();
                TaskExecutor executor = TaskExecutors.BACKGROUND;
                AdUtils.checkNotNull(executor);
                return new ListenerWithExecutor(listener, executor);
            }
        }
    }
}
