package app.core

/** The moss setup's name for [UserAgentHelper]. */
typealias UserAgentProvider = UserAgentHelper
