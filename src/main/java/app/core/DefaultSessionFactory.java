package app.core;

/**
 * Each call returns a new DefaultSession, so no instance is shared between callers.
 */
class DefaultSessionFactory implements Session.SessionFactory {
	@Override
	public Session create() {
		return new DefaultSession();
	}
}
