// Stand-in for the vendor account service API (package api) of the selnolix login centre; BaseAccountManager only holds a reference of this type.
package api;

public interface SmtAccountApi {
}
