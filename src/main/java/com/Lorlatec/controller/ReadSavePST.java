package com.Lorlatec.controller;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiDistributionList;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiPropertyCollection;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.MsgSaveOptions;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;
import com.aspose.email.VCardSaveOptions;
import com.aspose.pdf.Page;
import com.aspose.pdf.WatermarkArtifact;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.PdfSaveOptions;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReadSavePST {
	public String m_InputFile;
	public String m_OutPutDir;
	public String m_OutPutPstName; // for pst only
	public String strErr;
	private List<MyDataNode> childRow = new ArrayList<MyDataNode>();

	// Filter Condition
	public boolean m_bAllFile = false;
	public boolean bSelDate;
	public Date DateFrom;
	public Date DateTo;
	public boolean bMsgType;
	public boolean bEmail = false;
	public boolean bJornal = false;
	public boolean bTask = false;
	public boolean bContact = false;
	public boolean bColender = false;
	public boolean bNotes = false;
	public boolean bExDeletedFolder;
	public boolean bExEmptyFolder;
	public String strSeprateFolder;
	public boolean bSameAsSourceFolder;

	// live Email
	public String m_strFileName;
	public String m_strServerName;
	public String m_strUserName;
	public String m_strPwd;
	public boolean m_bSingleMailbox;
	public String m_strMailboxName;
	public boolean m_bMFA;
	public boolean m_bImpersnate;
	public int m_iMygrateType;

	// for pst
	public PersonalStorage m_OutputpersonalStorage;
	public FolderInfo m_FolderInfo;
	ArrayList<String> FolderList = null;
	public WriteLogEntriesToLogFile objLog = new WriteLogEntriesToLogFile();
	Document m_doc = null;
	Boolean bIsWindow = false;

	public void ReadSavePST() {

		if (Global.OSType.Windows == Global.GetInstance().getOSType()) {

			bIsWindow = true;
		}

		objLog.CreareLog();

	}

	public String GetError() {
		return strErr;

	}

	public void SetInputFile(String InputFile) {
		m_InputFile = InputFile;
	}

	public void SetOutPutDir(String OutPutDir) {
		m_OutPutDir = OutPutDir;
	}

	public void SetOutPutPstName(String PstName) {
		m_OutPutPstName = PstName;
	}

	public List<MyDataNode> GetChildNode() {
		return childRow;
	}

	public void RemoveChildNode() {
		childRow.clear();
	}

	private boolean isFolderInclude(String strFolder) {

		// check whether the folder was selected
		boolean bRes = false;
		if (FolderList != null) {
			bRes = FolderList.contains(strFolder);
		}

		return bRes;

	}

	private String getShortSubject(String strSub) {
		// code should be added for shot subject
		String strSubject = "";

		return strSubject;
	}

	int iShortNameSuffix = 1;

	private String GetshortFileName(String strFileName, String strFilePath) {
		String strFullPath = "";
		String strTemp = strFileName + ".pdf";

		boolean flag = false;

		File folder = new File(strFilePath);
		for (final File fileEntry : folder.listFiles()) {
			if (!fileEntry.isDirectory() && strTemp.equals(fileEntry.getName())) {
				flag = true;
				break;
			}
		}
		if (flag) {
			strFileName = strFileName + "(" + iShortNameSuffix + ")";
			flag = false;
			GetshortFileName(strFileName, strFilePath);
			iShortNameSuffix++;
		}

		strFullPath = strFilePath + strTemp;

		if (strFullPath.length() >= 250) {

			strFullPath = strFullPath.substring(0, 250);

			int itemcount = 0;
			boolean bNameInUse = true;
			while (bNameInUse) {
				File f = new File(strFileName + ".pdf");

				if (f.exists()) {
					strFileName = strFileName + "(" + itemcount + ")" + ".pdf";

				} else {
					bNameInUse = false;
				}
			}

			if (!strFullPath.contains(".pdf")) {
				strFullPath = strFullPath + ".pdf";
				strTemp = strFullPath;
			}

		}
		return strTemp;
	}

	private String getFileNameSplit(String strFilePath) {

		String strFileName = "";
		String FileType = "";

		if (Global.GetInstance().GetSaveType() == Global.SaveOption.PDF) {
			FileType = ".pdf";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.HTML) {
			FileType = ".html";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.EML) {
			FileType = ".eml";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MHT) {
			FileType = ".mht";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MSG) {
			FileType = ".msg";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOC) {
			FileType = ".doc";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOCX) {
			FileType = ".docx";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {
			FileType = ".pst";
		}

		strFileName = strFilePath + FileType;
		Boolean bFlag = true;

		Integer i = 1;
		while (bFlag) {
			File fp = new File(strFileName);

			if (fp.exists()) {

				strFileName = strFilePath + strFileName + "(" + i + ")" + FileType;
			} else {
				bFlag = false;
			}
			i++;
		}

		if (strFileName.length() >= 250) {

			strFileName = strFileName.substring(0, 250);

			int itemcount = 0;
			boolean bNameInUse = true;
			while (bNameInUse) {
				File f = new File(strFileName + FileType);

				if (f.exists()) {
					strFileName = strFileName + "(" + itemcount + ")" + FileType;
				} else {
					bNameInUse = false;
				}
			}

			if (!strFileName.contains(FileType)) {
				strFileName = strFileName + FileType;
			}
		}

		return strFileName;

	}

	Integer iNameSuffix = 1;

	private String SetFileName(String strFilePath, String FileName, String strExten) {

		String strFileName = "";
		String strFile = FileName;

		strFileName = strFilePath + FileName + strExten;
		Boolean bFlag = true;

		while (bFlag) {
			File fp = new File(strFileName);

			if (fp.exists()) {
				strFileName = strFile + "(" + iNameSuffix + ")" + strExten;
				strFileName = strFilePath + strFileName;

			} else {
				bFlag = false;
			}
			iNameSuffix++;
		}

		if (strFileName.length() >= 250) {

			strFileName = strFileName.substring(0, 250);

			int itemcount = 0;
			boolean bNameInUse = true;
			while (bNameInUse) {
				File f = new File(strFileName + strExten);

				if (f.exists()) {
					strFileName = strFileName + "(" + itemcount + ")" + strExten;
				} else {
					bNameInUse = false;
				}
			}

			if (!strFileName.contains(strExten)) {
				strFileName = strFileName + strExten;
			}
		}

		return strFileName;
	}

	private String getFileName(String strFile, String strFilePath) {

		String strFileName = "";
		String FileType = "";

		if (Global.GetInstance().GetSaveType() == Global.SaveOption.PDF) {
			FileType = ".pdf";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.HTML) {
			FileType = ".html";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.EML) {
			FileType = ".eml";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MHT) {
			FileType = ".mht";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MSG) {
			FileType = ".msg";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOC) {
			FileType = ".doc";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOCX) {
			FileType = ".docx";
		} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {
			FileType = ".pst";
		}

		strFileName = strFile + FileType;
		strFileName = strFilePath + strFileName;

		Boolean bFlag = true;

		Integer i = 1;
		while (bFlag) {
			File fp = new File(strFileName);

			if (fp.exists()) {
				strFileName = strFile + "(" + i + ")" + FileType;
				strFileName = strFilePath + strFileName;

			} else {
				bFlag = false;
			}
			i++;
		}

		if (strFileName.length() >= 250) {

			strFileName = strFileName.substring(0, 250);

			int itemcount = 0;
			boolean bNameInUse = true;
			while (bNameInUse) {
				File f = new File(strFileName + FileType);

				if (f.exists()) {
					strFileName = strFileName + "(" + itemcount + ")" + FileType;
				} else {
					bNameInUse = false;
				}
			}

			if (!strFileName.contains(FileType)) {
				strFileName = strFileName + FileType;
			}
		}

		return strFileName;

	}

	public void SavePSTToPDF(PersonalStorage personalStorage, FolderInfoCollection folderInfoCollection) {
		MapiPropertyCollection folderProperties = null;
		String folderContainerClass = "";
		String FolderPath = "";
		int iMsgCount = 0;
		int iSaveMsg = 0;

		boolean bType_Contacts = false;
		boolean bType_Calender = false;

		String strMsgClass = "";
		String strSub = "";
		String strContainerClass = "";

		MapiContact contact = null;
		MapiDistributionList distCont = null;
		MapiCalendar cal = null;

		try {
			int iSize = folderInfoCollection.size();

			for (int i = 0; i < folderInfoCollection.size(); i++) {
				try {
					if (Global.GetInstance().bStopThread) {
						return;
					}
					String strTestFolderPath = "";

					FolderInfo folderInfo = folderInfoCollection.get_Item(i);
					FolderPath = folderInfo.retrieveFullPath();
					// drop the store's top folder from the path
					if (FolderPath.contains("Top of Personal Folders")
							|| FolderPath.contains("Top of Outlook data file")) {

						FolderPath = FolderPath.replace("Top of Personal Folders\\", "");
						FolderPath = FolderPath.replace("Top of Outlook data file\\", "");

					}

					try {

						strTestFolderPath = "";
						strTestFolderPath = FolderPath;
						int iPathLen = strTestFolderPath.length();
						int index = strTestFolderPath.indexOf("IPM_SUBTREE");
						// keep only the part after IPM_SUBTREE when it is present
						try {

							if (iPathLen > index + 12) {
								if (index > 0)
									FolderPath = strTestFolderPath.substring((index + 12), strTestFolderPath.length());
							}
							System.out.println(FolderPath);
						} catch (Exception ex) {

							objLog.writeLog("line 333" + ex.getMessage());
							System.out.println("Error" + ex.getMessage());

						}

					} catch (Exception ex) {
						System.out.println("Error" + ex.getMessage());
					}

					boolean bSelFolder = false;
					// the tree lists the path before the IPM_SUBTREE cut
					bSelFolder = isFolderInclude(strTestFolderPath);
					iMsgCount = folderInfo.getContentCount();

					System.out.println("Message Folder :" + FolderPath);
					System.out.println("MessageCount :" + iMsgCount);

					if (bSelFolder) {

						FolderPath = FolderPath.replaceAll("\\\\", "/");
						if (FolderPath.endsWith("/")) {
							FolderPath = FolderPath.substring(0, (FolderPath.length() - 1));
						}

						iSaveMsg = 0;
						iMsgCount = folderInfo.getContentCount();

						try {

							if (!bExEmptyFolder) {
								if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {
									try {
										if (bIsWindow)
											FolderPath = FolderPath.replace("/", "\\");
										String containerClass = folderInfo.getContainerClass();
										MapiPropertyCollection mapiPropertyCollection = folderInfo.getProperties();
										m_FolderInfo = m_OutputpersonalStorage.getRootFolder();
										m_FolderInfo.addSubFolder(FolderPath, true);
										m_FolderInfo.changeContainerClass(containerClass);
										m_FolderInfo.changeMessages(mapiPropertyCollection);
									} catch (Exception Ex) {
										objLog.writeLog(
												"Error: while creating folder in pst file " + Ex.getMessage());

										System.out.println("Error: while creating folder in pst file " + Ex.getMessage());
									}

								} else {
									try {

										String[] FolderArray = FolderPath.split("/");

										String strFileName = "";

										String dataDir = m_OutPutDir;
										if (!dataDir.endsWith(Global.GetInstance().m_gstrSeprater))
											dataDir = dataDir + Global.GetInstance().m_gstrSeprater;

										for (int it = 0; it < FolderArray.length; it++) {
											if (Global.SaveOption.PST != Global.GetInstance().GetSaveType())
												dataDir = CreateDir(dataDir, FolderArray[it]);
										}

									} catch (Exception Ex) {
										System.out.println("Error:" + Ex.getMessage());

									}

								}
							}
						} catch (Exception ex) {
							objLog.writeLog("Error:" + ex.getMessage());
							System.out.println("Error:" + ex.getMessage());
						}

						if (iMsgCount > 0) {

							int messageCount = 0;

							MessageInfoCollection messageInfoCollection = folderInfo.getContents();
							folderContainerClass = folderInfo.getContainerClass();

							folderProperties = folderInfo.getProperties();

							System.out.println(folderContainerClass);

							int progbarpercent = 0;
							System.out.println(messageInfoCollection.size());

							Iterator enumerator = messageInfoCollection.iterator();
							while (enumerator.hasNext()) {

								MessageInfo messageInfo = (MessageInfo) enumerator.next();
								try {

								if (Global.GetInstance().bStopThread) {
									break;
								}

								// for PST Split methodlogy
								if (!Global.GetInstance().IPSTSizeSplitter.isEmpty()) {

									Long lPstSize = null;
									Long lDefaultSize = null;
									int iUserInput = 0;
									try {
										lPstSize = new File(Global.GetInstance().pstfullfilename).length();
										FileInputStream fileinputstream = new FileInputStream(
												Global.GetInstance().pstfullfilename);
										Long.valueOf(fileinputstream.getChannel().size());
										fileinputstream.close();

									} catch (Exception ex) {
										System.out.println(ex.getMessage());
									}

									try {

										lDefaultSize = 1073741824L;

										try {

											String strSize = Global.GetInstance().IPSTSizeSplitter.replaceAll(" GB", "");

											iUserInput = Integer.valueOf(strSize);

										} catch (Exception ex) {
											System.out.println("Error:" + ex.getMessage());
										}

										if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {

											if (lPstSize >= (lDefaultSize * iUserInput)) {

												System.out.println(lPstSize);
												System.out.println(lDefaultSize);

												// create File
												String name = getFileName(Global.GetInstance().PstFileNameSplit,
														Global.GetInstance().pstFilePathForSplit);
												Global.GetInstance().pstfullfilename = name;

												m_OutputpersonalStorage.close();
												m_OutputpersonalStorage = null;
												m_FolderInfo = null;
												try {
													m_OutputpersonalStorage = PersonalStorage.create(name, 0);
													m_OutputpersonalStorage.getStore().changeDisplayName(m_OutPutPstName);

													m_FolderInfo = m_OutputpersonalStorage.getRootFolder()
															.addSubFolder(FolderPath, true);

													m_FolderInfo.changeContainerClass(folderContainerClass);
													m_FolderInfo.changeMessages(folderProperties);

												} catch (Exception ex) {
													objLog.writeLog("Error: tro creating new pst file for the "
															+ "split createria..." + ex.getMessage());

													System.out.println("Error: tro creating new pst file for the "
															+ "split createria..." + ex.getMessage());

												}
											} else {

												try {

													m_FolderInfo = m_OutputpersonalStorage.getRootFolder()
															.getSubFolder(FolderPath, true);

													m_FolderInfo.changeContainerClass(folderContainerClass);
													m_FolderInfo.changeMessages(folderProperties);

												} catch (Exception ex) {
													System.out.println(
															"Error to get folder object" + ex.getMessage());

													objLog.writeLog("Error to get folder object" + ex.getMessage());

												}

											}
										}

									} catch (Exception Ex) {
										System.out.println("Error" + Ex.getMessage());
									}
								}

								boolean bDate = false;
								boolean bType = false;

								boolean bIsExDeletedFolder = true;
								MapiMessage message = null;
								message = personalStorage.extractMessage(messageInfo);

								messageCount++;
								progbarpercent = (100 * messageCount) / iMsgCount;

								strSub = message.getSubject();
								try {
									if (strSub.isEmpty()) {
										objLog.writeLog("Subject is null");

										System.out.println("Subject is null");
									}

								} catch (Exception ex) {
									strSub = "_";
									objLog.writeLog("message.getSubject() is empty:" + ex.getMessage()
											+ "Folder Name:" + FolderPath + "Subject Name:" + strSub);
								}

								java.util.Date date = message.getDeliveryTime();

								if (bSelDate) {
									if (date.compareTo(DateFrom) >= 0 && date.compareTo(DateTo) <= 0) {
										bDate = true;
									}
								} else
									bDate = true;

								strMsgClass = message.getMessageClass();
								if (bMsgType && strMsgClass != "" && strMsgClass != null) {

									if (bEmail) {
										if (strMsgClass.equalsIgnoreCase("IPM.Note")
												|| strMsgClass.contains("IPM.Note")
												|| strMsgClass.contains("StickyNote")) {
											bType = true;
										} else if (strMsgClass.equalsIgnoreCase("IPM.Schedule.Meeting.Request")
												|| strMsgClass.contains("Meeting")
												|| strMsgClass.contains("Schedule")) {
											bType = true;
										}
									}

									if (bJornal) {
										if (strMsgClass.equalsIgnoreCase("IPM.Activity")
												|| strMsgClass.contains("IPM.Activity")) {
											bType = true;
										}
									}

									if (bTask) {
										if (strMsgClass.equalsIgnoreCase("IPM.Task") || strMsgClass.contains("IPM.Task")) {
											bType = true;
										}
									}

									if (bContact) {
										if (strMsgClass.equalsIgnoreCase("IPM.Contact")
												|| strMsgClass.equalsIgnoreCase("IPM.DistList")
												|| strMsgClass.contains("Contact")) {
											bType_Contacts = true;
										} else
											bType_Contacts = false;
									}

									if (bColender) {
										if (strMsgClass.equalsIgnoreCase("IPM.Appointment")
												|| strMsgClass.contains("Appointment")) {
											bType_Calender = true;
										} else
											bType_Calender = false;
									}

								} else {
									bType = true;
								}

								if (bExDeletedFolder) {
									if (folderInfo.getDisplayName().contains("Deleted Items")) {
										bIsExDeletedFolder = false;
									}
								} else {
									bIsExDeletedFolder = true;
								}

								String extension = "";
								if (bType_Contacts) {

									contact = null;
									try {
										if (!strMsgClass.equals("IPM.DistList")) {
											contact = (MapiContact) personalStorage.extractMessage(messageInfo)
													.toMapiMessageItem();
										}
										extension = ".vcf";
									} catch (Exception ex) {

										objLog.writeLog("Error to load item:" + ex.getMessage() + "Folder Name:"
												+ FolderPath + "Subject Name:" + strSub);

										System.out.println("Error:" + ex.getMessage());
										MapiMessage convertedMessage = null;
										try {
											convertedMessage = (MapiMessage) personalStorage.extractMessage(messageInfo)
													.toMapiMessageItem();
											contact = (MapiContact) convertedMessage.toMapiMessageItem();
											convertedMessage = null;
										} catch (Exception ex3) {
											System.out.println("Error:" + ex.getMessage());
											convertedMessage = null;
										} finally {
											convertedMessage = null;

										}

									}
								} else if (bType_Calender) {

									try {

										message.getAttachments();
										message.getSenderEmailAddress();

										cal = (MapiCalendar) personalStorage.extractMessage(messageInfo)
												.toMapiMessageItem();
										cal.setReminderSet(true);
										cal.setReminderDelta(5);

										extension = ".ics";

									} catch (Exception ex) {

										objLog.writeLog("Error to load MapiCalendar item:" + ex.getMessage()
												+ "Folder Name:" + FolderPath + "Subject Name:" + strSub);

										System.out.println("Error:");
									}

								}

								if (bDate && (bType || bType_Contacts || bType_Calender) && bIsExDeletedFolder) {

									// bit 1 of the message flags marks the message as read
									boolean isread = ((message.getFlags() & 1L) == 1L);

									if (Global.LicType.TRIAL == Global.GetInstance().GeLicType()) {

										if (iSaveMsg >= 10) {
											break;
										}
									}
									SaveMessage(personalStorage, message, FolderPath, bType_Calender,
											bType_Contacts, contact, extension, cal, folderInfo, distCont);

								}

								iSaveMsg++;

								} catch (Exception ex) {
									if (Global.GetInstance().bWriteLog) {
										objLog.writeLog("Folder Name:" + FolderPath);
										objLog.writeLog("Subject Name:" + strSub);
										objLog.writeLog(ex.getMessage());
									}
								}
							} // end of enumator messageInfo
						} // end of if(iMsgCount>0)

					} // end of if folder is selected

					if (folderInfo.hasSubFolders()) {
						SavePSTToPDF(personalStorage, folderInfo.getSubFolders());

					}
				} catch (Exception ex) {

					String strErr = ex.getMessage();

					if (Global.GetInstance().bWriteLog) {
						objLog.writeLog("Folder Name:" + FolderPath);
						objLog.writeLog("Subject Name:" + strSub);
						objLog.writeLog(strErr);
					}
				}

			}

		} catch (Exception ex) {

			String strErr = ex.getMessage();

			if (Global.GetInstance().bWriteLog) {
				objLog.writeLog("Folder Name:" + FolderPath);
				objLog.writeLog("Subject Name:" + strSub);
				objLog.writeLog(strErr);
			}

		} finally {
			folderProperties = null;

			contact = null;
			cal = null;
			distCont = null;

		}

	}

	// creates the directory if missing and returns its path ending with the separator
	public String CreateDir(String ParentPath, String DirName) {
		if (".".equals(DirName) || "..".equals(DirName))
			DirName = "_";
		String Path = ParentPath + DirName;
		File directory = new File(Path);

		if (!directory.exists()) {
			directory.mkdir();
		}

		if (!Path.endsWith(Global.GetInstance().m_gstrSeprater))
			Path = Path + Global.GetInstance().m_gstrSeprater;

		return Path;

	}

	public String GetMessageFileName(MapiMessage message, String strSub) {

		String strAttachName = "";

		// build the output name from the selected naming option
		if (strSub.isEmpty()) {
			strSub = "_";
		}
		if (Global.GetInstance().iAttachmentName == 0) {
			strAttachName = message.getSubject();

		} else if (Global.GetInstance().iAttachmentName == 1) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strdate = simpleDateFormat.format(date);
			pattern = strSub + "(" + strdate;
			pattern = pattern + ")";
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 2) {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = strFrom + strSub + "(" + strdate;
			pattern = pattern + ")";
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 3) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = strFrom + strSub + "(" + strdate;
			pattern = pattern + ")";
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 4) {
			String pattern = "dd-MM-yyyy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strFrom + strSub;
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 5) {
			String pattern = "yyyy-MM-dd-HHmm";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strdate = simpleDateFormat.format(date);
			pattern = "(" + strdate;
			pattern = pattern + ")";
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 6) {
			String pattern = "yyyy-MM-dd-HHmm";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = strFrom + "(" + strdate;
			pattern = pattern + ")";

			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 7) {

			String pattern = "MM-dd-yy";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strSub + strFrom;
			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 8) {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			java.util.Date date = message.getDeliveryTime();
			String strFrom = message.getSenderName();
			String strdate = simpleDateFormat.format(date);
			pattern = "(" + strdate;
			pattern = pattern + ")";
			pattern = pattern + strFrom + strSub;

			strAttachName = pattern;

		} else if (Global.GetInstance().iAttachmentName == 9) {

			strAttachName = message.getSubject();

		}
		return strAttachName;
	}

	public String SetWatermarkInPDF(String strFile) {
		com.aspose.pdf.Document pdfdoc = null;
		boolean success = false;

		try {

			pdfdoc = new com.aspose.pdf.Document(strFile);

			// iterate through all the pages of PDF file
			for (Page page : pdfdoc.getPages()) {
				// create formatted text object
				FormattedText formattedText = new FormattedText("Trial Version Limitations.", Color.BLUE, 0, 0,
						true, 40.0F);
				// create watermark artifact object
				WatermarkArtifact artifact = new WatermarkArtifact();
				// set the watermark text
				artifact.setText(formattedText);
				artifact.setArtifactHorizontalAlignment(2);
				artifact.setArtifactVerticalAlignment(2);
				// set the rotation
				artifact.setRotation(45);
				artifact.setTopMargin(220);
				artifact.setLeftMargin(150);
				artifact.setOpacity(0.5);
				artifact.setBackground(false);
				// add artifact to page
				page.getArtifacts().add(artifact);

			}
			String strNewNane = strFile + ".pdf";
			pdfdoc.save(strNewNane);

			// replace the original file with the watermarked copy
			success = (new File(strFile)).delete();
			if (!success)
				success = (new File(strFile)).delete();

			File oldName = new File(strNewNane);
			File newName = new File(strFile);
			if (oldName.renameTo(newName)) {

			}

			pdfdoc.close();
			pdfdoc = null;

		} catch (Exception ex) {

		}

		return strFile;

	}

	public boolean Isvalidpath(String str) {
		boolean bValid = false;
		File fl = new File(str);
		try {
			fl.getCanonicalPath();
			bValid = true;
		} catch (Exception ex) {
			System.out.println("Error:Isvalidpath" + ex.getMessage());
		}

		return bValid;
	}

	public boolean DeleteFileIfExist(String strFilePath) {

		boolean bool = false;
		Path objPath = Paths.get(strFilePath);
		boolean bIsExist = false;
		bIsExist = Files.exists(objPath);

		if (bIsExist) {
			try {
				// Files.delete(path) method to delete file from directory
				Files.delete(objPath);
				bIsExist = true;

			} catch (Exception es) {
				bIsExist = false;
				System.out.println("   error");
			}
		}
		return bIsExist;

	}

	public void SaveMessage(PersonalStorage personalStorage, MapiMessage message, String strFolder,
			boolean bType_Calender, boolean bType_Contacts, MapiContact contact, String extension_Type,
			MapiCalendar cal, FolderInfo folderInfo, MapiDistributionList distCont) {

		String strSub = "";
		String dataDir = "";
		String strFileName = "";

		try {

			try {

				// Folder
				strFolder = strFolder.replace('"', '_');
				strFolder = strFolder.replace(":", "_");
				strFolder = strFolder.replace("*", "_");
				strFolder = strFolder.replace("?", "_");
				strFolder = strFolder.replace("|", "_");
				strFolder = strFolder.replace("\u0001\u0001", "_");

			} catch (Exception ex) {

				System.out.println("ERROR folder replacing line 938:" + ex.getMessage());
			}

			String[] FolderArray = strFolder.split("/");

			dataDir = m_OutPutDir;
			if (!dataDir.endsWith(Global.GetInstance().m_gstrSeprater))
				dataDir = dataDir + Global.GetInstance().m_gstrSeprater;
			int item = 0;
			for (int i = 0; i < FolderArray.length; i++) {
				if (Global.SaveOption.PST != Global.GetInstance().GetSaveType())
					dataDir = CreateDir(dataDir, FolderArray[i]);
			}

			try {

				strSub = message.getSubject();
				System.out.println(strSub);
				if (strSub.isEmpty() || strSub == null) {
					strSub = "_";
				}

				// added attachment naming condition check
				strSub = GetMessageFileName(message, strSub);

				if (strSub.isEmpty())
					strSub = "_";

				strSub = strSub.replace("\\", "_");
				strSub = strSub.replace("//", "_");

				strSub = strSub.replace("/", "_");

				strSub = strSub.replace(":", "_");
				strSub = strSub.replace("*", "_");
				strSub = strSub.replace("?", "_");
				strSub = strSub.replace("\"", "_");
				strSub = strSub.replace("<", "_");
				strSub = strSub.replace(">", "_");
				strSub = strSub.replace("|", "_");

				strSub = strSub.replace("\u0001\u0001", "_");

				strFolder = strFolder.replace('"', '_');

				if (!Isvalidpath(strSub)) {
					System.out.println("invalid subj name i.e,:" + strSub);
					strSub = "_";
				}

			} catch (Exception ex) {
				strSub = "_";
			}

			if (Global.SaveOption.PST != Global.GetInstance().GetSaveType())
				strFileName = getFileName(strSub, dataDir);

			String filename = strSub;

			if (Global.GetInstance().AttSavetype != Global.AttSaveType.Embed) {

				// save attachments
				for (Iterator iterator = message.getAttachments().iterator(); iterator.hasNext();) {
					MapiAttachment att = (MapiAttachment) iterator.next();

					try {

						String strName = "";
						if (Global.SaveOption.PST != Global.GetInstance().GetSaveType())
							strName = att.getFileName();

						// Attachment dir
						strName = strName.replace("\\", "_");
						strName = strName.replace("//", "_");
						strName = strName.replace("/", "_");
						strName = strName.replace(":", "_");
						strName = strName.replace("*", "_");
						strSub = strSub.replace("^", "_");
						strName = strName.replace("?", "_");
						strName = strName.replace("\"", "_");
						strName = strName.replace("<", "_");
						strName = strName.replace(">", "_");
						strName = strName.replace("|", "_");
						boolean bDeleteAtt = true;
						String AttFileName = dataDir + strName;
						String AttDirName = CreateDir(dataDir, strSub + "_Attachments");
						AttFileName = AttDirName + strName;
						att.save(AttFileName);

						if (Global.GetInstance().AttSavetype == Global.AttSaveType.AttachmentsToPDF) {
							String extension = "";
							String fileNameWithoutExtension = "";
							String AttPDFName = "";
							strName = strName.toLowerCase();
							int i = strName.lastIndexOf('.');
							if (i > 0) {
								fileNameWithoutExtension = strName.substring(0, i);
								extension = strName.substring(i + 1);
								AttPDFName = fileNameWithoutExtension + ".pdf";
								AttPDFName = AttDirName + AttPDFName;

								if (extension.equals("txt") || extension.equals("doc") || extension.equals("docx")
										|| extension.equals("html") || extension.equals("mht") || extension.equals("rtf")
										|| extension.equals("odt") || extension.equals("text")) {
									Document doc = new Document(AttFileName);
									doc.save(AttPDFName);
									doc.cleanup();
									doc = null;
								} else if (extension.equals("jpg") || extension.equals("bmp") || extension.equals("png")
										|| extension.equals("gif")) {
									Document doc = new Document();
									DocumentBuilder builder = new DocumentBuilder(doc);
									builder.insertImage(AttFileName);
									doc.save(AttPDFName);
									doc.cleanup();
									doc = null;
									builder = null;
								} else if (extension.equals("eml")) {
									EmlLoadOptions options = new EmlLoadOptions();
									options.setPreserveTnefAttachments(true);
									options.setPreserveEmbeddedMessageFormat(true);

									String tmpName = AttPDFName + ".mht";

									MailMessage mailmsg = MailMessage.load(AttFileName, options);

									MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
									saveOptions.setSaveAttachments(true);
									saveOptions.setPreserveOriginalDate(true);
									saveOptions.setMhtFormatOptions(0x1B77);

									mailmsg.save(tmpName, saveOptions);

									Document doc = new Document(tmpName);
									doc.save(AttPDFName);
									doc.cleanup();
									saveOptions = null;
									options = null;
									doc = null;
									mailmsg.dispose();
									mailmsg = null;
									DeleteFileIfExist(tmpName);

								} else if (extension.equals("msg")) {

									MsgLoadOptions options = new MsgLoadOptions();
									options.setPreserveTnefAttachments(true);
									options.setPreserveEmbeddedMessageFormat(true);

									String tmpName = AttPDFName + ".mht";

									MailMessage mailmsg = MailMessage.load(AttFileName, options);

									MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
									saveOptions.setSaveAttachments(true);
									saveOptions.setPreserveOriginalDate(true);
									saveOptions.setMhtFormatOptions(0x1B77);

									mailmsg.save(tmpName, saveOptions);

									Document doc = new Document(tmpName);
									doc.save(AttPDFName);
									doc.cleanup();
									doc = null;

									saveOptions = null;
									options = null;
									mailmsg.dispose();
									mailmsg = null;

									boolean success = DeleteFileIfExist(tmpName);
									if (!success)
										success = (new File(tmpName)).delete();

								} else
									bDeleteAtt = false;
							} else
								bDeleteAtt = false;

							if (bDeleteAtt) {

								// Delete the file or folder

								boolean success = DeleteFileIfExist(AttFileName);
								if (!success)
									success = (new File(AttFileName)).delete();

								if (!success)
									success = (new File(AttFileName)).delete();

							}
						}
					}

					catch (Exception ex) {
						System.out.println("ERROR WHILE WRITTING ATTACHMENTS:" + ex.getMessage());

					} finally {
						att = null;
					}

				} // loop attachment

			}

			if (Global.GetInstance().GetSaveType() == Global.SaveOption.PDF) {

				String strmhtFileName = strFileName + ".mht";

				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);
				saveOptions.setMhtFormatOptions(0x1B77);
				message.save(strmhtFileName, saveOptions);

				Document doc = new Document(strmhtFileName);

				int option = 0;

				PdfSaveOptions options = new PdfSaveOptions();
				options.setMemoryOptimization(true);
				options.setOptimizeOutput(true);
				doc.save(strFileName, options);

				if (Global.GetInstance().GeLicType() == Global.LicType.TRIAL) {
					// Set watermark
					SetWatermarkInPDF(strFileName);

				}

				// Delete the mht file
				DeleteFileIfExist(strmhtFileName);

				doc.cleanup();
				doc = null;
				message.dispose();
				message = null;

				System.gc();

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.HTML) {

				HtmlSaveOptions saveOptions = SaveOptions.getDefaultHtml();
				saveOptions.setHtmlFormatOptions(0x1B77);
				message.save(strFileName, saveOptions);

				message.dispose();
				message = null;
				saveOptions = null;

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.EML) {

				if (bType_Contacts) {

					try {
						if (distCont != null) {

							System.out.println("Distrbution item .....");

						} else {

							String strPath = SetFileName(dataDir, filename, ".vcf");
							VCardSaveOptions saveOptions = VCardSaveOptions.getDefault();
							saveOptions.setVersion(0);
							contact.save(strPath, saveOptions.getSaveFormat());
							saveOptions = null;

						}
					} catch (Exception ex) {
						objLog.writeLog("Error while savinf Contacts:" + ex.getMessage());
					} finally {
						contact.dispose();
						contact.close();
						contact = null;

					}
				} else if (bType_Calender) {
					if (cal != null) {

						try {
							String strPath = SetFileName(dataDir, filename, ".ics");
							File f1 = new File(strPath);
							if (!f1.exists()) {
								f1.createNewFile();
							}
							cal.save(strPath, 0);

						} catch (Exception ex) {
							objLog.writeLog("Error while savinf calender:" + ex.getMessage());
						} finally {
							cal.dispose();
							cal.close();
							cal = null;

						}
					}
				} else {

					EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
					saveOptions.setPreserveEmbeddedMessageFormat(true);
					saveOptions.setFileCompatibilityMode(2);
					message.save(strFileName, SaveOptions.getDefaultEml());
					message.dispose();
					message = null;
					saveOptions = null;

				}

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MHT) {

				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setMhtFormatOptions(0x1B77);
				message.save(strFileName, saveOptions);
				message.dispose();
				message = null;
				saveOptions = null;

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.MSG) {

				if (bType_Contacts) {

					try {
						String strPath = SetFileName(dataDir, filename, ".vcf");
						VCardSaveOptions saveOptions = VCardSaveOptions.getDefault();
						saveOptions.setVersion(0);
						contact.save(strPath, saveOptions.getSaveFormat());

					} catch (Exception ex) {
						objLog.writeLog("Error while savinf Contacts:" + ex.getMessage());

					} finally {
						contact.dispose();
						contact = null;

					}
				} else if (bType_Calender) {
					if (cal != null) {

						try {
							String strPath = SetFileName(dataDir, filename, ".ics");
							cal.save(strPath, 0);
						} catch (Exception ex) {
							objLog.writeLog("Error while savinf calender:" + ex.getMessage());

						} finally {
							cal.dispose();
							cal = null;

						}
					}
				} else {

					MsgSaveOptions saveOptions = SaveOptions.getDefaultMsg();
					saveOptions.setPreserveOriginalDates(true);
					saveOptions.setPreserveSignature(true);

					boolean bValidPath = Isvalidpath(strFileName);
					message.save(strFileName, saveOptions);
					if (!bValidPath) {

						System.out.println(strFileName);
					}

				}

				message.dispose();
				message = null;

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOC) {

				String strTmpFileName = strFileName + ".html";

				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);
				saveOptions.setMhtFormatOptions(0x1B77);
				message.save(strTmpFileName, saveOptions);

				Document doc = new Document(strTmpFileName);

				doc.save(strFileName);
				// Delete the temporary file
				boolean success = DeleteFileIfExist(strTmpFileName);
				if (!success)
					success = (new File(strTmpFileName)).delete();

				message.dispose();
				message = null;
				doc.cleanup();
				doc = null;

			} else if (Global.GetInstance().GetSaveType() == Global.SaveOption.DOCX) {

				String strTmpFileName = strFileName + ".html";

				MhtSaveOptions saveOptions = SaveOptions.getDefaultMhtml();
				saveOptions.setSaveAttachments(true);
				saveOptions.setPreserveOriginalDate(true);
				saveOptions.setMhtFormatOptions(0x1B77);
				message.save(strTmpFileName, saveOptions);

				Document doc = new Document(strTmpFileName);

				doc.save(strFileName);
				// Delete the temporary file
				boolean success = DeleteFileIfExist(strTmpFileName);
				if (!success)
					success = (new File(strTmpFileName)).delete();

				message.dispose();
				message = null;
				doc.cleanup();
				doc = null;

			}

			else if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {

				String containerClass = folderInfo.getContainerClass();
				MapiPropertyCollection folderProperties = folderInfo.getProperties();

				try {

					strFolder = strFolder.replace("/", "\\");
					FolderInfo Exist = m_OutputpersonalStorage.getRootFolder().getSubFolder(strFolder);
					FolderInfo rootFolder = m_OutputpersonalStorage.getRootFolder();
					FolderInfo subFolder = rootFolder.getSubFolder(strFolder);
					String strSubFolderName = subFolder.getDisplayName();

					if (!strSubFolderName.contains(strFolder)) {
						m_FolderInfo = m_OutputpersonalStorage.getRootFolder().addSubFolder(strFolder, true);
						m_FolderInfo.changeContainerClass(containerClass);
						m_FolderInfo.changeMessages(folderProperties);

					} else

					{
						m_FolderInfo = m_OutputpersonalStorage.getRootFolder().getSubFolder(strFolder);
						m_FolderInfo.changeContainerClass(containerClass);
						m_FolderInfo.changeMessages(folderProperties);

					}

				} catch (Exception Ex) {
					objLog.writeLog("Error to checking pst folder exists or not.." + Ex.getMessage());
					System.out.println("Error to checking pst folder exists or not.." + Ex.getMessage());

					try {
						m_FolderInfo = m_OutputpersonalStorage.getRootFolder().addSubFolder(strFolder, true);

						m_FolderInfo.changeContainerClass(containerClass);

						m_FolderInfo.changeMessages(folderProperties);
					} catch (Exception ex) {
						System.out.println("line 1324," + ex.getMessage());
					}

				}
				try {

					m_FolderInfo.addMessage(message);

				} catch (Exception Ex) {
					System.out.println("Error:" + Ex.getMessage());
				}

			}

		} catch (Exception ex) {

			strErr = ex.getMessage();

			if (Global.GetInstance().bWriteLog) {
				objLog.writeLog("Folder Name:" + strFolder);
				objLog.writeLog("Subject Name:" + strSub);
				objLog.writeLog(strErr);
			}

		}

	}

	public void CreateOutputPST() {
		try {

			int iDotIndex = m_OutPutPstName.indexOf(".", 0);
			m_OutPutPstName = m_OutPutPstName.substring(0, iDotIndex);

			Global.GetInstance().pstFilePathForSplit = m_OutPutDir;
			Global.GetInstance().PstFileNameSplit = m_OutPutPstName;

			Global.GetInstance().pstfullfilename = getFileName(m_OutPutPstName, m_OutPutDir);
			m_OutputpersonalStorage = PersonalStorage.create(Global.GetInstance().pstfullfilename, 0);

			m_OutputpersonalStorage.getStore().changeDisplayName(m_OutPutPstName);

			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Inbox", 0);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Appointments", 4);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Contacts", 5);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Drafts", 6);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Journal", 7);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Junk Email", 11);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Notes", 8);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Sent Items", 3);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Outbox", 2);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Sync Issues", 10);
			m_FolderInfo = m_OutputpersonalStorage.createPredefinedFolder("Tasks", 9);

		} catch (Exception Ex) {
			System.out.println("Error:" + Ex.getMessage());
		}
	}

	public boolean PSTToPDF() {

		boolean bRes = false;

		try {

			PersonalStorage personalStorage = null;
			personalStorage = PersonalStorage.fromFile(m_InputFile);
			FolderInfoCollection folderInfoCollection = personalStorage.getRootFolder().getSubFolders();
			int iFolderCount = folderInfoCollection.size();
			int iSubFolderCount = personalStorage.getRootFolder().getSubFolders().size();
			if (Global.GetInstance().bWriteLog) {

				objLog.writeLog("start saving");
				objLog.writeLog("Destination:" + m_OutPutDir);
				objLog.writeLog(LocalDateTime.now().toString());

			}

			if (Global.GetInstance().GetSaveType() == Global.SaveOption.PST) {
				CreateOutputPST();

			}

			try {
				FolderList = Global.GetInstance().SelectedPath.get(m_InputFile);
			} catch (Exception ex) {
				System.out.println("Error:" + ex.getMessage());
			}

			objLog.writeLog("..............................Conversion stared................................");

			SavePSTToPDF(personalStorage, folderInfoCollection);
			personalStorage.dispose();

			bRes = true;

		} catch (Exception ex) {

			objLog.writeLog("start saving");
			objLog.writeLog("Destination:" + m_OutPutDir);
			objLog.writeLog(LocalDateTime.now().toString());

			strErr = ex.getMessage();
			objLog.writeLog(strErr);
			bRes = false;
			return bRes;

		} finally {
			try {

				System.out.println(".............System.gc ............ Thread.sleep(100)..............Conversion "+
						"Completation...............................");
				System.gc();
				Thread.sleep(100);
			} catch (Exception ex) {
				System.out.println("eRROR:" + ex.getMessage());
			}

			objLog.writeLog("..............................Conversion Ended................................");

		}

		return bRes;
	}

}
