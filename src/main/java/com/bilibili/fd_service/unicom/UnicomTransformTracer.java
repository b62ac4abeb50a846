/*
 * Defines a listener for transform outcomes, reported either as a raw int type with a success
 * string and flag, or as a TransformType with a code and message. Both forms carry the
 * FreeDataResult; NOOP ignores both.
 */
package com.bilibili.fd_service.unicom;

import com.bilibili.fd_service.FreeDataResult;

public interface UnicomTransformTracer {

    /**
     * Shared do-nothing instance for callers that need a tracer but report nothing.
     */
    UnicomTransformTracer NOOP = new UnicomTransformTracer() {
        @Override
        public void notifyTransform(int type, String transformSucc, boolean isSucc,  FreeDataResult freeDataResult) {

        }

        @Override
        public void notifyTransformType(TransformType type, int code, String msg, FreeDataResult freeDataResult) {

        }
    };

    void notifyTransform(int type, String transformSucc, boolean isSucc,  FreeDataResult freeDataResult);

   void notifyTransformType(TransformType type, int code, String msg, FreeDataResult freeDataResult);

   enum TransformType {
       TYPE_VIDEO,
       TYPE_FILE,
       TYPE_LIVE
   }
}
