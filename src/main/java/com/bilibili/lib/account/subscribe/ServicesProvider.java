package com.bilibili.lib.account.subscribe;

/**
 * An observer of account events, as the app's service set-up subscribes it.
 */
public interface ServicesProvider extends PassportObserver {
}
