/*
 * Combines two call credentials into one. applyRequestMetadata passes the request info and the
 * executor to the first credentials. In place of the caller's applier, it gives them a
 * ForwardingMetadataApplier that holds that applier along with the same request info, the executor
 * and the RpcContext current at the time of the call.
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.util.concurrent.Executor;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/7479")
public final class CompositeCallCredentials extends CallCredentials
{

    private final CallCredentials first;
    private final CallCredentials second;

    /**
     * Both credentials are required; each passes through Checks.checkNotNull, labelled creds1 and
     * creds2.
     */
    public CompositeCallCredentials(CallCredentials callcredentials, CallCredentials callcredentials1)
    {
        first = Checks.checkNotNull(callcredentials, "creds1");
        second = Checks.checkNotNull(callcredentials1, "creds2");
    }

    @Override
    public void applyRequestMetadata(CallCredentials.RequestInfo requestinfo, Executor executor, CallCredentials.MetadataApplier metadataapplier)
    {
        first.applyRequestMetadata(requestinfo, executor, new ForwardingMetadataApplier(requestinfo, executor, metadataapplier, RpcContext.current()));
    }

    /**
     * Holds the caller's applier as its delegate, along with the request info, the executor and
     * the RpcContext captured in applyRequestMetadata.
     */
    private final class ForwardingMetadataApplier extends CallCredentials.MetadataApplier
    {

        private final RpcContext context;
        private final CallCredentials.MetadataApplier delegate;
        private final Executor executor;
        private final CallCredentials.RequestInfo info;

        public ForwardingMetadataApplier(CallCredentials.RequestInfo requestinfo, Executor executor1, CallCredentials.MetadataApplier metadataapplier, RpcContext rpccontext)
        {
            info = requestinfo;
            executor = executor1;
            delegate = Checks.checkNotNull(metadataapplier, "delegate");
            context = Checks.checkNotNull(rpccontext, "context");
        }

    }

}
