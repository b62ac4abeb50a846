package app.core

/** A native link request as the session registry and its sessions name it. */
typealias RequestHandle = NativeMessage

/** A native link reply as the session registry and its sessions name it. */
typealias ResponseHandle = NativeResponse
