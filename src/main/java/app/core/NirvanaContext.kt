/*
 * A marker interface that names the Didl contract in this package without adding members.
 */
package app.core

import com.bilibili.lib.nirvana.api.Didl

interface NirvanaContext : Didl
