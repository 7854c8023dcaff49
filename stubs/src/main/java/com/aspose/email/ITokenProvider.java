// Stand-in for the Aspose OAuth token provider interface: EWSClient asks it for an access token.
package com.aspose.email;

public interface ITokenProvider {

    // The access token, or an exception when the sign-in is refused.
    String getAccessToken();
}
