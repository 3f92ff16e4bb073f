/*
 * Binds a request to a ContextProvider, which is taken from the given RequestContext when the
 * one-argument constructor is used. On release, it tears down the owner's session and then points
 * owner at EmptyState.INSTANCE.
 */
package unnamed;

public abstract class BaseContextual extends BaseRequest {

    public final ContextProvider context;
    public transient RequestContext owner;

    public BaseContextual(RequestContext context) {
        // A null context yields a null provider rather than throwing.
        this(context, context != null ? context.getContext() : null);
    }

    public BaseContextual(RequestContext owner, ContextProvider context) {
        super(owner);
        this.context = context;
    }

    @Override
    public ContextProvider getContext() {
        return context;
    }

    @Override
    public void release() {
        RequestContext owner = this.owner;
        // Teardown is skipped when there is no owner or the object owns itself. Otherwise the
        // owner is cast to Session, and the cast throws if it is anything else.
        if (owner != null && owner != this) {
            ContextElement element = getContext().get(ContextKey.REGISTRY);
            // the looked-up element has to be a registry, the cast fails otherwise
            ContextRegistry registry = (ContextRegistry) element;
            Session session = (Session) owner;
            session.prepareRelease();
            TaskHandle taskHandle = session.getProcessHandle();
            if (taskHandle != null) {
                taskHandle.release();
            }
        }
        // The reset runs whether or not teardown happened, so the previous owner is no longer
        // referenced afterwards.
        this.owner = EmptyState.INSTANCE;
    }
}
