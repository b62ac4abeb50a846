package app.core

// Neurons.kt names the event data by these names; the event classes by the *EventData ones.
typealias ClickPayload = ClickEventData
typealias ExposurePayload = ExposureEventData
typealias PageViewPayload = PageViewEventData
typealias PlayerPayload = PlayerEventData
