// Stand-in for the licence-data cipher: the encoded licence data is not reproduced here, so both
// methods refuse. Only licensed runs reach them; every run here is a trial.
package com.Lorlatec.controller;

public class GSuiteEncyptDecrypt
{
    public String encrypt(String strValue, String strKey)
    {
        throw new UnsupportedOperationException("licence data is not available");
    }

    public String decrypt(String strValue, String strKey)
    {
        throw new UnsupportedOperationException("licence data is not available");
    }
}
