package com.Lorlatec.controller;

/**
 * Start-up licence check. This system keeps no activation record and has no way to activate, so
 * the check always ends in the trial licence.
 */
public class ctrlMasterTrans
{
    public static void ActivateProduct()
    {
        Global.SetLicType(Global.LicType.TRIAL);
    }
}
