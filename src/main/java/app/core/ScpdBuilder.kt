package app.core

/**
 * Writes the SCPD (service description XML) that a JVM-side UPnP service hands to the native
 * renderer when it registers: its actions with their arguments and its state variables.
 */
internal object ScpdBuilder {
    fun arg(name: String, direction: String, stateVariable: String) =
        "<argument><name>$name</name><direction>$direction</direction>" +
            "<relatedStateVariable>$stateVariable</relatedStateVariable></argument>"

    fun action(name: String, vararg args: String) =
        "<action><name>$name</name><argumentList>${args.joinToString("")}</argumentList></action>"

    fun variable(name: String, type: String = "string", events: Boolean = false, allowed: List<String> = emptyList()) =
        "<stateVariable sendEvents=\"${if (events) "yes" else "no"}\"><name>$name</name><dataType>$type</dataType>" +
            (if (allowed.isEmpty()) "" else allowed.joinToString("", "<allowedValueList>", "</allowedValueList>") { "<allowedValue>$it</allowedValue>" }) +
            "</stateVariable>"

    fun scpd(actions: List<String>, variables: List<String>) =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">" +
            "<specVersion><major>1</major><minor>0</minor></specVersion>" +
            "<actionList>${actions.joinToString("")}</actionList>" +
            "<serviceStateTable>${variables.joinToString("")}</serviceStateTable></scpd>"
}
