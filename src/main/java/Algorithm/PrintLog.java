/*
 * Keeps per-table game logs: a running totals log and nine award-detail logs, one per award kind,
 * all in a "Table<id>" folder under the working directory. The constructor builds that folder,
 * creates the ten files and opens a FileWriter on each. Every later write goes through LogWrite,
 * which flushes each line and skips writers that failed to open. calcAward folds one round's bets
 * and outcome into a mainAccount, and printInfo then appends a summary of that account, so
 * calcAward must run first for the line to include the round. PrintAward sends an outcome to the
 * prize log for its award type, and CloseFw closes every writer.
 */
package Algorithm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintLog
{

	/**
	 * Table number used to name the log folder; it stays -1 until the constructor assigns it.
	 */
	public int _nDestID = -1;
	public File mfile_play_win_credit_info;


	/**
	 * The id is stored before IniLogFile runs because the folder path is built from it.
	 */
	public PrintLog(int nDeskId)
	{
		_nDestID = nDeskId;
		this.IniLogFile();
	}

	/**
	 * Closes the writers when the object is garbage collected; finalize timing is not guaranteed,
	 * so call CloseFw directly when the logs must be closed at a known point.
	 */
	@Override
	protected void finalize()
	{
		CloseFw();
	}

	// 分机账目
	public static class slaveAccount {
		/**
		 * Running play and win totals for one slave machine, split by calcAward into animal bets
		 * (indices 0 to 11) and the three-way bets (indices 12 to 14).
		 */
		long totalAnimalPlay;
		long totalAnimalWin;
		long totalZXHPlay;
		long totalZXHWin;
		int[] thisBet = new int[15];
	}
	/**
	 * Holds one slaveAccount per machine, and the constructor fills every slot so calcAward can
	 * add to them without null checks.
	 */
	public static class mainAccount
	{
		long totalAnimalPlay;
		long totalAnimalWin;
		long totalZXHPlay;
		long totalZXHWin;
		slaveAccount[] slave = new slaveAccount[MAX_SALVE_MACHINE];
		public mainAccount()
		{
			for(int i=0;i<slave.length;i++)
			{
				slave[i] = new slaveAccount();
			}
		}
	};
	/**
	 * Slot i holds the log file written by PrintPrize<i>.
	 */
	public File[] mfile_prize_award_info = new File[9];

	public FileWriter mfwPlayWin = null;
	public FileWriter[] mfwPrize = new FileWriter[9];

	/**
	 * Sizes the slave array and bounds the per-machine loops in calcAward and printInfo, so
	 * nBetAmouts needs at least this many rows.
	 */
	public static final  int MAX_SALVE_MACHINE=8;
	/**
	 * Creates all files first and opens writers afterwards; a writer that fails to open stays
	 * null, which LogWrite and CloseFw both tolerate.
	 */
	public void IniLogFile()
	{

		String fileDirstr = System.getProperty("user.dir");
		String deskName = "Table" +  Integer.toString(_nDestID);
		String fileDir = fileDirstr + File.separator + Common.GetSingleton().GetFileDirName()+File.separator+deskName;

		String fileName = "play_win_credit_info.log";
		mfile_play_win_credit_info = CreateFile(fileDir, fileName);
		for (int i = 0; i < 9; i++)
		{
			fileName = "Prize_" + Integer.toString(i) + "_award_info.log";
			mfile_prize_award_info[i] = CreateFile(fileDir, fileName);
		}
		if (mfile_play_win_credit_info != null)
		{
			mfwPlayWin = CreateFw(mfile_play_win_credit_info);
		}
		for (int i = 0; i < 9; i++)
		{
			if (mfile_prize_award_info[i] != null)
			{
				mfwPrize[i] = CreateFw(mfile_prize_award_info[i]);
			}
		}

	}

	// 创建文件，不打开
	public File CreateFile(String fileDir, String fileName)
	{
		// Missing folders are made and a missing file is created empty; a creation error is only
		// printed, and the File is returned anyway.
		fileName = fileDir + File.separator + fileName;
		System.out.println(fileDir);
		System.out.println(fileName);
		File f = new File(fileDir);
		if (!f.exists())
		{
			f.mkdirs();
		}
		f = new File(fileName);
		// 如果文件不存在，则新建一个
		if (!f.exists())
		{
			try
			{
				f.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return f;
	}

	// 打开文件
	public FileWriter CreateFw(File file)
	{
		FileWriter fw = null;
		try
		{
			// This constructor opens without append, so each start truncates logs left by a
			// previous run; an open failure goes to the catch and yields null.
			fw = new FileWriter(file);
			if (fw != null)
			{
				return fw;
			}
			else
			{
				System.out.println("the Info.log is not exist!!!\n");
				return null;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// 关闭文件
	public void CloseFw(FileWriter fw)
	{
		// 打开失败的文件没有写入器
		if (fw == null)
		{
			return;
		}
		try
		{
			// Closing also flushes any buffered text.
			fw.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// 关闭文件
	public void CloseFw()
	{
		// Writers are left in their fields after closing.
		this.CloseFw(mfwPlayWin);
		for (int i = 0; i < 9; i++)
		{
			this.CloseFw(mfwPrize[i]);
		}
	}

	// 输出总数据
	public void printInfo(LuckyLionAlgor.ALG_INPUT_STRUCT SFInput, LuckyLionAlgor.ALG_OUTPUT_STRUCT SFOutput, mainAccount account)
	{
		if (mfwPlayWin == null)
		{
			System.out.println("the Info.log is not exist!!!\n");
			return;
		}
		// Line layout: the account's animal totals, then each slave's combined play and win, then
		// the award type value and a timestamp, ending in CRLF.
		String str = "totalplay:" + account.totalAnimalPlay + "  totalwin: " + account.totalAnimalWin;
		for (int i = 0; i < MAX_SALVE_MACHINE; i++)
		{
			// Combines both bet groups, e.g. animal play 100 plus three-way play 20 gives 120.
			long nTotalPlay = account.slave[i].totalAnimalPlay + account.slave[i].totalZXHPlay;
			long nTotalWin = account.slave[i].totalAnimalWin + account.slave[i].totalZXHWin;
			String str2 = " slave" + i + "play: " + nTotalPlay + " slave" + i + "win: " + nTotalWin;
			str = str + str2;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str3 = " awardType: " + SFOutput.eAwardType.GetValue() + " time: " + df.format(new Date()) + "\r\n";
		str = str + str3;
		LogWrite(mfwPlayWin, str);
	}

	/**
	 * Bets accumulate across calls: columns 0 to 11 add to animal play and 12 to 14 to three-way
	 * play, e.g. a row with 5 on column 3 and 10 on column 13 adds 5 and 10.
	 */
	public void calcAward(LuckyLionAlgor.ALG_INPUT_STRUCT SFInput, LuckyLionAlgor.ALG_OUTPUT_STRUCT SFOutput, mainAccount account)
	{
		// 押注
		for (int i = 0; i < MAX_SALVE_MACHINE; i++)
		{
			for (int j = 0; j <12; j++)
			{
				account.slave[i].totalAnimalPlay += SFInput.nBetAmouts[i][j];
			}
			for (int j =12; j <15; j++)
			{
				account.slave[i].totalZXHPlay += SFInput.nBetAmouts[i][j];
			}
		}

		account.totalAnimalWin = 0;
		account.totalZXHWin = 0;
		for (int i = 0; i < MAX_SALVE_MACHINE; i++)
		{
			if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_NORMAL)
			{
				// Payout is the odds for the winning animal times this machine's bet on it, e.g.
				// odds 5 and bet 10 add 50.
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.normalAward.nAnimal] * SFInput.nBetAmouts[i][SFOutput.normalAward.nAnimal];
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_BONUS)
			{
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyBonus.nAnimalForAll] * SFInput.nBetAmouts[i][SFOutput.luckyBonus.nAnimalForAll];
				// nLuckyMachine counts from 1, so machine 1 maps to slave[0].
				if (i == (SFOutput.luckyBonus.nLuckyMachine - 1) )//二次号的下标从零开始
				{
					account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyBonus.nAnimalLucky] * SFInput.nBetAmouts[i][SFOutput.luckyBonus.nAnimalLucky];
					// Bonus share scales with this machine's bet on the lucky animal relative to
					// nMaxAnimalBet, rounded half up by adding 0.5 before the cast: bonus 1000,
					// bet 7, max 300 gives 23.33 plus 0.5, which truncates to 23.
					account.slave[i].totalAnimalWin += (int) ((double) (SFOutput.luckyBonus.nBonusValue * SFInput.nBetAmouts[i][SFOutput.luckyBonus.nAnimalLucky]) / SFInput.nMaxAnimalBet + 0.5);

				}
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_LIGHTN)
			{
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyLightn.nAnimalForAll] * SFInput.nBetAmouts[i][SFOutput.luckyLightn.nAnimalForAll];
				if (i ==  (SFOutput.luckyLightn.nLuckyMachine - 1)) {
					// The lucky machine's extra payout is multiplied by the lightning value, e.g.
					// odds 5, bet 10, value 3 add 150.
					account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyLightn.nAnimalLucky] * SFInput.nBetAmouts[i][SFOutput.luckyLightn.nAnimalLucky] * SFOutput.luckyLightn.nLightnValue;
				}
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_TIMES)
			{
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyTimes.nAnimalForAll] * SFInput.nBetAmouts[i][SFOutput.luckyTimes.nAnimalForAll];
				if (i ==  (SFOutput.luckyTimes.nLuckyMachine - 1)) {
					// Only the first nTimesValue entries of nLuckyAnimals are paid.
					for (int j = 0; j < SFOutput.luckyTimes.nTimesValue; j++)
					{
						account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.luckyTimes.nLuckyAnimals[j]] * SFInput.nBetAmouts[i][SFOutput.luckyTimes.nLuckyAnimals[j]];
					}
				}
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_BONUS)
			{
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.allBonus.nAnimal] * SFInput.nBetAmouts[i][SFOutput.allBonus.nAnimal];
				// Same rounded bonus share as the lucky bonus case, but it applies to every
				// machine.
				account.slave[i].totalAnimalWin += (int) ((double) (SFOutput.allBonus.nBonusValue * SFInput.nBetAmouts[i][SFOutput.allBonus.nAnimal]) / SFInput.nMaxAnimalBet + 0.5);
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_LIGHTN)
			{
				account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.allLightn.nAnimal] * SFInput.nBetAmouts[i][SFOutput.allLightn.nAnimal] * SFOutput.allLightn.nLightnValue;
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_TIMES)
			{
				for (int j = 0; j < SFOutput.allTimes.nTimesValue; j++)
				{
					account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.allTimes.nAnimals[j]] * SFInput.nBetAmouts[i][SFOutput.allTimes.nAnimals[j]];
				}
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_ANIMAL)
			{
				for (int j = 0; j < 3; j++)
				{
					// Each animal type spans three consecutive bet indices, so type 2 pays indices
					// 6, 7 and 8.
					account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.sameAnimal.nAnimalType * 3 + j] * SFInput.nBetAmouts[i][SFOutput.sameAnimal.nAnimalType * 3 + j];
				}
			}
			else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_COLOR)
			{
				for (int j = 0; j <4; j++)
				{
					// Colours repeat every three indices, so colour 1 pays indices 1, 4, 7 and 10.
					account.slave[i].totalAnimalWin += SFInput.nBetTable[SFOutput.sameColor.nColorType + j * 3] * SFInput.nBetAmouts[i][SFOutput.sameColor.nColorType + j * 3];
				}
			}
			else
			{
				// An unknown award type adds no animal win, but the three-way payout below is
				// still applied.
				System.out.println("eAwardType error!!!!!!!!!!!!\n");
			}
			// 庄闲和
			if (SFOutput.ZXHType == 0)
			{
				// Type 0 pays double the bet at index 12; type 1 returns the bets at 12 and 14 and
				// pays eight times index 13; type 2 pays double index 14. Bets 10, 5, 20 under
				// type 1 give 10 + 40 + 20 = 70.
				account.slave[i].totalZXHWin += 2 * SFInput.nBetAmouts[i][12];
			}
			else if (SFOutput.ZXHType == 1)
			{
				account.slave[i].totalZXHWin += SFInput.nBetAmouts[i][12] + 8 * SFInput.nBetAmouts[i][13] + SFInput.nBetAmouts[i][14];
			}
			else if (SFOutput.ZXHType == 2)
			{
				account.slave[i].totalZXHWin += 2 * SFInput.nBetAmouts[i][14];
			}
			// Account totals are copied from the input rather than summed from the slaves, so
			// every pass of the loop writes the same values.
			account.totalAnimalPlay = SFInput.nTotalAnimalPlay;
			account.totalAnimalWin = SFInput.nTotalAnimalWin;
			account.totalZXHPlay   = SFInput.nTotalZXHPlay;
			account.totalZXHWin	   =  SFInput.nTotalZXHWin;
	
		}
	}

	// 输出数据
	 private void LogWrite(FileWriter fw,String str)
	 {
		 // 打开失败的文件没有写入器
		 if (fw == null)
		 {
			 return;
		 }
		 // Flushing after each write keeps the file current if the process stops; I/O errors are
		 // printed, not thrown.
		 try
		 {
			 fw.write(str);
			 fw.flush();
		 } catch (IOException e)
		 {
			 e.printStackTrace();
		 }
	 }
	 
	 // 输出打印数据
	public void PrintAward(LuckyLionAlgor.ALG_OUTPUT_STRUCT SFOutput)
	{
		// An award type matching none of these branches writes nothing.
		if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_NORMAL)
		{
			PrintPrize0(SFOutput.normalAward);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_BONUS)
		{
			PrintPrize1(SFOutput.luckyBonus);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_LIGHTN)
		{
			PrintPrize2(SFOutput.luckyLightn);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_TIMES)
		{
			PrintPrize3(SFOutput.luckyTimes);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_BONUS)
		{
			PrintPrize4(SFOutput.allBonus);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_LIGHTN)
		{
			PrintPrize5(SFOutput.allLightn);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_TIMES)
		{
			PrintPrize6(SFOutput.allTimes);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_ANIMAL)
		{
			PrintPrize7(SFOutput.sameAnimal);
		}
		else if (SFOutput.eAwardType == LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_COLOR)
		{
			PrintPrize8(SFOutput.sameColor);
		}
	}

	/**
	 * Each PrintPrize method formats one award's fields into a single CRLF-terminated line in its
	 * own prize log.
	 */
	public void PrintPrize0(LuckyLionAlgor.AWARD_NORMAL_STR award)
	{
		String str = "Animal: " + award.nAnimal + " " + "LightPosition: " + award.nPointerPostion + "\r\n";
		LogWrite(mfwPrize[0], str);
	}

	public void PrintPrize1(LuckyLionAlgor.AWARD_LUCKY_BONUS_STR award)
	{
		String str = "nAnimalForAll: " + award.nAnimalForAll + " " + "nLuckyMachine: " + award.nLuckyMachine
				+ " " + "n1stPionterPostion: " + award.n1stPionterPostion + " " + "nBonusValue: "
				+ award.nBonusValue + " " + "nAnimalLucky: " + award.nAnimalLucky + " "
				+ "nLuckyPionterPostion: " + award.nLuckyPionterPostion + " " + "\r\n";
		LogWrite(mfwPrize[1], str);
	}

	public void PrintPrize2(LuckyLionAlgor.AWARD_LUCKY_LIGHTN_STR award)
	{
		String str = "nAnimalForAll: " + award.nAnimalForAll + " " + "nLuckyMachine: " + award.nLuckyMachine
				+ " " + "n1stPionterPostion: " + award.n1stPionterPostion + " " + "nLightnValue: "
				+ award.nLightnValue + " " + "nAnimalLucky: " + award.nAnimalLucky + " "
				+ "nLuckyPionterPostion: " + award.nLuckyPionterPostion + " " + "\r\n";
		LogWrite(mfwPrize[2], str);
	}

	/**
	 * Every array element is listed, each followed by a space, not just the first nTimesValue.
	 */
	public void PrintPrize3(LuckyLionAlgor.AWARD_LUKCY_TIMES_STR award)
	{
		String nLuckyAnimalsStr = "";
		String nLuckyPionterPostionsStr = "";
		for (int i = 0; i < award.nLuckyAnimals.length; i++)
		{
			nLuckyAnimalsStr = nLuckyAnimalsStr + award.nLuckyAnimals[i] + " ";
		}
		for (int i = 0; i < award.nLuckyPionterPostions.length; i++)
		{
			nLuckyPionterPostionsStr = nLuckyPionterPostionsStr + award.nLuckyPionterPostions[i] + " ";
		}
		String str = "nAnimalForAll: " + award.nAnimalForAll + " " + "nLuckyMachine: " + award.nLuckyMachine
				+ " " + "n1stPionterPostion: " + award.n1stPionterPostion + " " + "nTimesValue: "
				+ award.nTimesValue + " " + "nAnimalsLucky: " + nLuckyAnimalsStr + " " + "nLuckyPiontersPostion: "
				+ nLuckyPionterPostionsStr + " " + "\r\n";
		LogWrite(mfwPrize[3], str);
	}

	public void PrintPrize4(LuckyLionAlgor.AWARD_ALL_BONUS_STR award)
	{
		String str = "nAnimal: " + award.nAnimal + " " + "nPointerPostion: " + award.nPointerPostion + " "
				+ "nBonusValue: " + award.nBonusValue + " " + "\r\n";
		LogWrite(mfwPrize[4], str);
	}

	public void PrintPrize5(LuckyLionAlgor.AWARD_ALL_LIGHTN_STR award)
	{
		String str = "nAnimal: " + award.nAnimal + " " + "nPointerPostion: " + award.nPointerPostion + " "
				+ "nLightnValue: " + award.nLightnValue + " " + "\r\n";
		LogWrite(mfwPrize[5], str);
	}

	/**
	 * Lists all animals and pointer positions in full, the same way as the lucky-times log.
	 */
	public void PrintPrize6(LuckyLionAlgor.AWARD_ALL_TIMES_STR award)
	{
		String nAnimalsStr = "";
		String nPionterPostionsStr = "";
		for (int i = 0; i < award.nAnimals.length; i++)
		{
			nAnimalsStr = nAnimalsStr + award.nAnimals[i] + " ";
		}
		for (int i = 0; i < award.nPionterPostions.length; i++)
		{
			nPionterPostionsStr = nPionterPostionsStr + award.nPionterPostions[i] + " ";
		}
		String str = "nTimesValue: " + award.nTimesValue + " " + "nAnimals: " + nAnimalsStr + " "
				+ "nPionterPostions: " + nPionterPostionsStr + " " + "\r\n";
		LogWrite(mfwPrize[6], str);
	}

	public void PrintPrize7(LuckyLionAlgor.AWARD_SAME_ANIMAL_STR award)
	{
		String str = "nAnimalType: " + award.nAnimalType + " " + "nPointerPostion: " + award.nPointerPostion + " "
				+ "\r\n";
		LogWrite(mfwPrize[7], str);
	}

	/**
	 * Same-colour awards go to log slot 8.
	 */
	public void PrintPrize8(LuckyLionAlgor.AWARD_SAME_COLOR_STR award)
	{
		String str = "nColorType: " + award.nColorType + " " + "nPointerPostion: " + award.nPointerPostion + " "
				+ "\r\n";
		LogWrite(mfwPrize[8], str);
	}
}
