// Stand-in for the Aspose OAuth credential: the mailbox user and the provider of its access token.
package com.aspose.email;

public class OAuthNetworkCredential {

    private final String userName;
    private final ITokenProvider tokenProvider;

    public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider) {
        this.userName = userName;
        this.tokenProvider = tokenProvider;
    }

    public String getUserName() {
        return userName;
    }

    public ITokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
