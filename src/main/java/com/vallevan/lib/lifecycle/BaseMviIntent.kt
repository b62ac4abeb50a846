package com.vallevan.lib.lifecycle

/**
 * MVI mvi intent marker
 */
public interface BaseMviIntent
