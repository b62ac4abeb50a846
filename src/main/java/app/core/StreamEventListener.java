/*
 * Defines empty gRPC stream-event callbacks for outbound and inbound message indexes, wire and
 * uncompressed byte sizes, and stream closure with its Status, so subclasses override only the
 * events they need.
 */
package app.core;

import io.grpc.ExperimentalApi;
import io.grpc.Status;

/**
 * The ExperimentalApi marker flags this as an unstable gRPC API surface.
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/2861")
public abstract class StreamEventListener
{
    public void onOutboundMessage( int messageIndex )
    {
    }

    public void onOutboundMessageSent( int messageIndex, long optionalWireSize, long optionalUncompressedSize )
    {
    }

    public void onInboundWireSize( long bytes )
    {
    }

    public void onInboundUncompressedSize( long bytes )
    {
    }

    public void onInboundMessage( int messageIndex )
    {
    }

    public void onInboundMessageRead( int messageIndex, long optionalWireSize, long optionalUncompressedSize )
    {
    }

    public void onOutboundWireSize( long bytes )
    {
    }

    public void onOutboundUncompressedSize( long bytes )
    {
    }

    public void onStreamClosed( Status status )
    {
    }

}
