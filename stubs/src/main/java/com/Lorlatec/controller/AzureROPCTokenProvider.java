// Stand-in for the Azure AD sign-in (tenant, client ID and secret) of the Office 365 modern login: no
// token service is reachable from this program, so every sign-in is refused as Azure AD refuses one.
package com.Lorlatec.controller;

import com.aspose.email.ITokenProvider;

public class AzureROPCTokenProvider implements ITokenProvider
{
    private final String m_strTenantId;
    private final String m_strClientId;
    private final String m_strSecret;

    public AzureROPCTokenProvider(String strTenantId, String strClientId, String strSecret)
    {
        m_strTenantId = strTenantId;
        m_strClientId = strClientId;
        m_strSecret = strSecret;
    }

    @Override
    public String getAccessToken()
    {
        if (m_strTenantId == null || m_strTenantId.isEmpty() || m_strClientId == null || m_strClientId.isEmpty()
                || m_strSecret == null || m_strSecret.isEmpty())
        {
            throw new RuntimeException("Sign-in refused: the tenant ID, client ID and client secret are required.");
        }
        throw new RuntimeException("Sign-in refused for tenant " + m_strTenantId + ": no token service is available to this program.");
    }
}
