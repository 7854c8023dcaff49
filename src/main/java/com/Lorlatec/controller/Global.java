/*
 * Holds the application's process-wide state as static fields: the chosen app, save and license
 * types, stop flags, dialog handles, IMAP credential lists, path lists and PST split settings. It
 * also detects the operating system once and caches it, then picks the path separator and the file
 * or folder chooser from that result. getOSType must run before the browse methods. They read
 * detectedOS directly and fall through to null while it is unset. Every member is static, so every
 * class in the package shares and can overwrite the same values.
 */
package com.Lorlatec.controller;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFileChooser;

public class Global
{
    
    public Global()
    {
        
    }
    
    /**
     * Created eagerly with the class. The public constructor still lets other code make more
     * instances, but those carry no state of their own because every field is static.
     */
    private static final Global objGlobal = new Global();
    
    /**
     * One shared instance for the callers that write Global.GetInstance().x; every member is static.
     */
    public static Global GetInstance()
    {
        return objGlobal;
    }
    
    /**
     * Plain public statics with no default value; they read as null until some caller assigns
     * them.
     */
    public static BrowseType type;
    public static AttSaveType AttSavetype;
    
    public enum AppType
    {
        OLMTOPST,
        PSTTOOFFICE365,
        OLMTOOFFICE365,
        OFFICE365TOPST,
        PSTTOPDF,
        IMAPTOIMAP,
        EMLTOPST,
        OLMTOPSTW,
        OSTConverter,
        PSTConverter,
        PSTtoEMLConverter,
        OSTtoPDFConverter,
        PSTtoPDFConverter
    }
    
    public enum LicType
    {
        TRIAL,
        LICENSE
    }
    
    public enum SaveOption
    {
        PDF,
        HTML,
        DOC,
        MSG,
        DOCX,
        EML,
        MHT,
        PST
    }
    
    public enum  OSType
    {
        Windows,
        MacOS,
        Linux,
        Other
            
    }
    
    public enum BrowseType
    {
        FILES_ONLY,
        DIRECTORIES_ONLY
    }
    
    public enum AttSaveType
    {
        Embed,
        AttachmentsToPDF,
        AttachmentsSeparately
    }
    
    public static WriteLogEntriesToLogFile objLog = new WriteLogEntriesToLogFile();
    
    public static ImapWriteLog objImapWriteLog = new ImapWriteLog();
   
    public static boolean bWriteLog = false;

    public static boolean bStopMig = false;
    public static boolean bStopUserMig = false;
    public static Boolean bIsValid = false;
    public static Boolean Lic_Expire = false;
    public static Boolean bbtnAclickActivation = false;
    public static Boolean bIsDbAccountFlag = false;
     public static Boolean bIsDBConn = false;
      public static Boolean bIsTableExist = false;
    
    /**
     * Private behind the Get/Set pairs below. Each stays null until its setter runs, so
     * GetSaveType, GetAppType and GeLicType return null before that.
     */
    private static SaveOption SaveType;
    private static AppType App;
    private static LicType Lic;
    
    /**
     * Also used as the window title by dialogs such as ImapCSVProgressBar, which compare it
     * against a fixed name to choose their icon; SetAppName replaces it.
     */
    public static String strSoftName = "Kernel Mac OLM Converter";
    public static String strRegFolderPath = "";
    public static String strproductCode = "SUKOLTP"; 
    public static String m_gstrFileName;
    public static String strRegUid = "";
    public static String m_gstrTempFilePath;
    public static int  Lic_Count = 0;
    public static String LastUsedLicCount;
    public static Boolean Bunlimited_Lic_Count = false;
    
    public static String m_gstrSaveDirPath;
    public static String m_gstrIconName = "/res/Icon1.png";
    public static boolean bForKernel = false;
    public static boolean bSelectedFolder = true;
    public static boolean bMsgSeen = false;
    public static boolean m_DuplicateCheck = false;
    
    /**
     * PST split settings: bSplitPST with iGBORMB (0 = GB, 1 = MB) and iGBORMBSize for the OLM and
     * EML engines; IPSTSizeSplitter ("N GB", "" = no split) for the PST engine.
     */
    public static boolean bSplitPST = false;
    public static int iGBORMB = 0;
    public static long iGBORMBSize = 0;
    public static String IPSTSizeSplitter = "";
    public static String pstfullfilename;
    public static String pstFilePathForSplit;
    public static String PstFileNameSplit;
    
    /**
     * Dialog handles shared so that different code can reach the same window; they stay null until
     * some code assigns them.
     */
    public static ProgressDlg m_gProgDlg;
    public static ImapProgressBarDlg m_gProgBarDlg;
    public static ImapCSVProgressBar m_gProgBarCSVDlg;
    public static ImapSummaryDlg m_gProgBarSummDlg;
        public static imapMailboxProgressbar m_gMailboxProgBar;
    public static WaitDlg m_gWaitDlg;
    public static Thread tWaitThread;
    
    public static  Office365Detail objOffice365Detail = new Office365Detail();
    
    public static ImapSourceCredentialGrant sourceCredentialGrant = new ImapSourceCredentialGrant();
    
    public static DemoSQLTestDB objDemoSQLTestDB = new DemoSQLTestDB();
    
    public static ImapDestiCredentialGrant destiCredentialGrant = new ImapDestiCredentialGrant();
    
    /**
     * These lists and maps are created at class load and start empty rather than null, so callers
     * can add to them without a null check.
     */
    public static List<ImapSourceCredentialGrant> lSourceCredential = new ArrayList<>();
    public static List<ImapDestiCredentialGrant> lDestinationCredential = new ArrayList<>();
     
    
    public static boolean bSaveOk = false;
    
    public static boolean bDEBUG = false;
    
    
    public static ArrayList<String> EmailList = new ArrayList<String>();
    public static ArrayList<String> SourceUserNameList = new ArrayList<String>();
    public static ArrayList<String> DestinationUserNameList = new ArrayList<String>();

    public static Map<String, ArrayList<String>> SelectedPath = new HashMap<String,ArrayList<String>>();
    
    public static List<String[]> MapMailBox = new ArrayList<>();
    public static Map<String, String> MapMailBoxAcc = new HashMap<String, String>();
    
    public static List<String> listsourceTableValue = new ArrayList<>();
    public static List<String> listDestiTableValue = new ArrayList<>();
    
     /**
      * Filled only by getOSType and kept for the life of the process; the browse methods read it
      * directly instead of calling getOSType.
      */
     protected static OSType detectedOS;

    
     /**
      * Set only by SetSeparator and null until that runs.
      */
     public static String m_gstrSeprater;
    
    public static int iAttachmentName =0;
    
    public static   boolean bStopThread =false;
    
    /**
     * Set to true by ImapCSVProgressBar when its window closes or its Stop is confirmed; that
     * dialog never sets it back to false.
     */
    public static   boolean bCsvThread =false;
    
    public static   boolean bSourceAddBtn =false;
    
    public static   boolean bDestinationAddBtn =false;
    
    public static  int  iCount =0;
    
    public static int m_CurrentIndex = 0;
    public static String CurrentFolder = "";
    
    public static boolean bCancleBtn = false;
    
     private static String OS = null;
    
    public static String getOsName()
    {
     // Reads the os.name property once and caches it, so later changes to the property are not
     // seen.
     if(OS == null) {OS = System.getProperty("os.name");}
     return OS;
    }
    public static boolean isWindows()
    {
       // Case-sensitive prefix test on the raw name, unlike getOSType, which lowercases it first;
       // for example "Windows 10" gives true.
       return getOsName().startsWith("Windows");
    }
    
    
    public static OSType getOSType() 
    {
            if (detectedOS == null) 
            {
                    // Lowercased with a fixed locale so the contains tests don't depend on the
                    // default locale, where for example Turkish would lowercase "WIN" with a
                    // dotless i. A missing property becomes "generic" and ends as Other.
                    String OS = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
                    // Mac is tested first because "darwin" contains "win" and would otherwise be
                    // classed as Windows; "nux" matches "linux".
                    if ((OS.indexOf("mac") >= 0) || (OS.indexOf("darwin") >= 0)) 
                    {
                            detectedOS = OSType.MacOS;
                    } 
                    else if (OS.indexOf("win") >= 0) 
                    {
                            detectedOS = OSType.Windows;
                    } 
                    else if (OS.indexOf("nux") >= 0) 
                    {
                            detectedOS = OSType.Linux;
                    } 
                    else 
                    {
                            detectedOS = OSType.Other;
                    }
            }
            return detectedOS;
    }
    
    public static void SetSeparator()
    {
        // Calls getOSType, so this also fills detectedOS as a side effect. Every non-Windows
        // result, including Other, gets "/".
        if (getOSType() == Global.OSType.Windows) 
        {
                m_gstrSeprater =  "\\";
        } 
        else
        {
                m_gstrSeprater =  "/";
        }
    }
    
    
    public static String CreateDir(String ParentPath, String DirName)
    {
        // Makes a fresh ReadSavePST for each call and returns whatever its CreateDir returns.
        return new ReadSavePST().CreateDir(ParentPath, DirName);
    }
    
    public static String getLastElementOfPath(String strPath)
    {
        // File.getName gives the last name segment, e.g. "/data/mail/box.pst" gives "box.pst". It
        // does not touch the file system, so the path need not exist.
        return new File(strPath).getName();
    }
    
    public static SaveOption GetSaveType()
    {
        return SaveType;
    }
    
    
    public static void SetSaveType(SaveOption Saveype)
    {
        SaveType = Saveype;
    }
    
    public static AppType GetAppType()
    {
        return App;
    }
    
    public static void SetAppType(AppType appType)
    {
        App = appType;
    }
    
    public static LicType GeLicType()
    {
        return Lic;
    }
    
    public static void SetLicType(LicType licType)
    {
        Lic = licType;
    }
    
    public static String GeAppName()
    {
        return strSoftName;
    }
    
    public static void SetAppName(String appName)
    {
        strSoftName = appName;
    }

    public static File showBrowseDirectoryDialog(Component parent)
    {    
        File file = null;
        // detectedOS is read here, not computed. If getOSType has not run yet it is null, no
        // branch matches and null is returned, the same as for Other.
        if(detectedOS == OSType.Linux)
        {
            return showBrowseDialogLinux(BrowseType.DIRECTORIES_ONLY,parent);
        }
        else if(detectedOS == OSType.MacOS )
        {
            return showBrowseDialogMac(BrowseType.DIRECTORIES_ONLY,parent);
        }
        else if( detectedOS == OSType.Windows)
        {
            return showBrowseDialogDefault(JFileChooser.DIRECTORIES_ONLY,parent);
        }
        return file;
    }
    
     public static File showBrowseFileDialog(Component parent)
    {
        if(detectedOS == OSType.Linux)
        {
            return showBrowseDialogLinux(BrowseType.FILES_ONLY,parent);
        }
        else if(detectedOS == OSType.MacOS )
        {
            return showBrowseDialogMac(BrowseType.FILES_ONLY,parent);
        }
        else if( detectedOS == OSType.Windows)
        {
            return showBrowseDialogDefault(JFileChooser.FILES_ONLY,parent);
        }
        return null;
    }
     
     private static File showBrowseDialogLinux(BrowseType type, Component parent)
     {
       return null;
     }
     
     private static File showBrowseDialogMac(BrowseType type, Component parent)
     {
        String title ="";
        // The native Mac file dialog picks folders instead of files when this property is set
        if(type== BrowseType.DIRECTORIES_ONLY)
        {
            // The property is JVM-wide and stays set after the dialog closes, so both branches
            // write it; otherwise a file pick after a folder pick would still show folders.
            System.setProperty ("apple.awt.fileDialogForDirectories", "true");
            title = "Choose Folder";
        }
        else if(type== BrowseType.FILES_ONLY)
        {
            System.setProperty ("apple.awt.fileDialogForDirectories", "false");
            title = "Choose File";
        }
        // A new hidden Frame owns the dialog, so the parent argument is not used here. FileDialog
        // is modal, and setVisible blocks until the user closes it.
        java.awt.FileDialog dialog =  new java.awt.FileDialog(new java.awt.Frame(), title);
        dialog.setVisible(true);
        // Cancel leaves no file chosen, and no file is returned.
        if(dialog.getFile() == null)
            return null;
        String path= dialog.getDirectory() + dialog.getFile();
         return new File(path);
     }
     
      private static File showBrowseDialogDefault(int jFileChooserFileSelectionMode,Component parent)
      {
        // parent only positions the modal chooser. showDialog blocks and returns APPROVE_OPTION
        // only when "Select" is pressed, so Cancel, closing the window or an error all give null.
        JFileChooser fc = new JFileChooser();
        fc.setBackground(Color.WHITE);
        fc.setFileSelectionMode(jFileChooserFileSelectionMode);
        if(fc.showDialog(parent,"Select") != JFileChooser.APPROVE_OPTION)
          return null;
        else    
        {
            return fc.getSelectedFile();
        } 
    }
    
}
