/*
 * A Session.Factory whose create() returns a new NoopLogger on every call.
 */
package app.core;

class DefaultSessionFactory implements Session.Factory {
	@Override
	public Session create() {
		return new NoopLogger();
	}
}
