/*
 * Abstract component that answers voice selection of an item, given its number and title, with a
 * string reply.
 */
package com.obbetia.angel.voice.api;

import app.core.ComponentInjection;

public abstract class BaseControl extends ComponentInjection {
    abstract public String onVoiceSelect(long id,String name);
}
