/*
 * Adds no members to gRPC's InternalWithLogId; T appears in no member.
 */
package app.core;

import io.grpc.Internal;

@Internal
public interface InternalService<T> extends io.grpc.InternalWithLogId {
}
