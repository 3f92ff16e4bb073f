/*
 * Wraps the platform TopicsManager, with kind choosing how the manager is obtained and whether
 * requests and responses go through the shared factory and converter or the base class.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.content.Context;

/**
 * Platform {@code TopicsManager} wrapper whose manager lookup and request / response conversion
 * depend on {@link #kind}.
 */
@SuppressWarnings({"all"})
public final class TopicsSdkWrapper extends TopicsBase {
    public final int kind;

    public TopicsSdkWrapper(Context context, int kind) {
        // createManager is static and takes kind as an argument because the super constructor runs
        // before this.kind is assigned.
        super(createManager(context, kind));
        this.kind = kind;
    }

    private static TopicsManager createManager(Context context, int kind) {
        // Kinds 2 to 4 fetch the manager through getSystemService with the class from
        // TopicsManagerCompat; every other kind uses TopicsManager.get.
        switch (kind) {
            case 2:
            case 3:
            case 4: {
                Object androidTopicsManager = context.getSystemService(TopicsManagerCompat.managerClass());
                return TopicsManagerCompat.toTopicsManager(androidTopicsManager);
            }
            default:
                return TopicsManager.get(context);
        }
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsRequestParams request) {
        // Only kind 3 and unlisted kinds build requests through the base class.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 4:
                return TopicsRequestFactory.create(request);
            default:
                return super.buildRequest(request);
        }
    }

    @Override
    public TopicsResult convertResponse(GetTopicsResponse response) {
        // Kinds 0 and 2 convert responses with TopicsResponseConverter; all others use the base
        // class.
        switch (kind) {
            case 0:
            case 2:
                return TopicsResponseConverter.convert(response);
            default:
                return super.convertResponse(response);
        }
    }
}
