package com.vallevan.lib.lifecycle

/**
 * MVI page state marker
 */
public interface BaseMviState
