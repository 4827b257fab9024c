package dg.facebook;

/** Display options handed with a native ad request; FacebookAdvanced passes them on as given. */
public class FacebookAdvancedOptions {
}
