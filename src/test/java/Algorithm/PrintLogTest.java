/*
 * Checks the per-table files PrintLog writes and the payouts calcAward adds up. Each round on
 * table 3 should add one line to play_win_credit_info.log and one line to the Prize file named by
 * that round's award type. A log folder blocked by a plain file should only print a message,
 * leaving the draw intact. calcAward is run directly against hand-worked lucky-bonus and
 * banker/tie/player payouts.
 */
package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class PrintLogTest extends AlgorithmTestBase
{
	@Test
	void EachRoundLogsOneLineAndOneLineForItsAward() throws IOException
	{
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(3, 23, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 30; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps);
			input.nAllUserBets[nRound % 8][nRound % 15] = 10;
			algor.RealAlgorithm(input);
		}
		// GuangZhou_Algo follows from algorithm type 2 and Table3 from desk id 3; the tree sits in
		// the temp folder because the base class moved user.dir.
		Path tableDir = m_tempDir.resolve("GuangZhou_Algo").resolve("Table3");
		List<String> rounds = Files.readAllLines(tableDir.resolve("play_win_credit_info.log"));
		assertEquals(30, rounds.size());
		int[] nPerPrize = new int[9];
		for (String line : rounds)
		{
			// The number after "awardType: " in each line picks the counter, and
			// Prize_<n>_award_info.log must then hold that many lines.
			nPerPrize[Integer.parseInt(line.replaceAll(".* awardType: (\\d+) .*", "$1"))]++;
		}
		for (int n = 0; n < 9; n++)
		{
			assertEquals(nPerPrize[n], Files.readAllLines(tableDir.resolve("Prize_" + n + "_award_info.log")).size());
		}
	}

	@Test
	void RoundStillReturnsWhenTheLogFolderIsBlocked() throws IOException
	{
		// A plain file under the folder's name means the log folder cannot be created.
		Files.writeString(m_tempDir.resolve("GuangZhou_Algo"), "a plain file");
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(3, 29, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		FillInput(input, nLamps);
		AlgorithmOutput[] output = new AlgorithmOutput[1];
		// The one-cell array carries the result out of the lambda, which cannot assign a local
		// variable.
		String strPrinted = CaptureOut(() -> output[0] = algor.RealAlgorithm(input));
		assertTrue(strPrinted.contains("the Info.log is not exist!!!"));
		assertTrue(output[0].nAwardType >= 1 && output[0].nAwardType <= 9);
	}

	@Test
	void LuckySeatGetsItsBonusShareRoundedHalfUp()
	{
		LuckyLionAlgor.ALG_INPUT_STRUCT in = new LuckyLionAlgor.ALG_INPUT_STRUCT();
		// Slot 4's rate is 17, and nMaxAnimalBet 20 is the divisor for the bonus share.
		in.nBetTable = new int[] { 40, 35, 31, 20, 17, 15, 11, 10, 8, 7, 6, 5 };
		in.nMaxAnimalBet = 20;
		in.nBetAmouts[2][4] = 3;
		in.nBetAmouts[5][4] = 3;
		LuckyLionAlgor.ALG_OUTPUT_STRUCT out = new LuckyLionAlgor.ALG_OUTPUT_STRUCT();
		out.Reset();
		out.ZXHType = 3;
		out.eAwardType = LuckyLionAlgor.ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_BONUS;
		// Lucky machine 3 is slave[2], so seats count from 1 here; seat 6 (slave[5]) bet the same
		// animal 4 but is expected to win nothing, as the animal for all seats is 1.
		out.luckyBonus.nAnimalForAll = 1;
		out.luckyBonus.nAnimalLucky = 4;
		out.luckyBonus.nBonusValue = 50;
		out.luckyBonus.nLuckyMachine = 3;
		PrintLog.mainAccount account = new PrintLog.mainAccount();
		new PrintLog(6).calcAward(in, out, account);
		// 17 x 3 for the lucky animal, then 50 x 3 / 20 = 7.5 rounds to 8.
		assertEquals(17 * 3 + 8, account.slave[2].totalAnimalWin);
		assertEquals(0, account.slave[5].totalAnimalWin);
	}

	@Test
	void BankerTieAndPlayerPayEachSeat()
	{
		LuckyLionAlgor.ALG_INPUT_STRUCT in = new LuckyLionAlgor.ALG_INPUT_STRUCT();
		in.nBetAmouts[1][12] = 10;
		in.nBetAmouts[1][13] = 3;
		in.nBetAmouts[1][14] = 7;
		// Banker pays 2 x 10; tie returns the banker and player stakes and pays 8 x 3, giving 10 +
		// 24 + 7 = 41; player pays 2 x 7.
		long[] nExpected = { 2 * 10, 10 + 8 * 3 + 7, 2 * 7 };
		PrintLog printLog = new PrintLog(7);
		for (int nType = 0; nType < 3; nType++)
		{
			LuckyLionAlgor.ALG_OUTPUT_STRUCT out = new LuckyLionAlgor.ALG_OUTPUT_STRUCT();
			// A fresh output and account for each outcome keep the totals from adding up across
			// the three checks, while one PrintLog is reused.
			out.Reset();
			out.ZXHType = nType;
			PrintLog.mainAccount account = new PrintLog.mainAccount();
			printLog.calcAward(in, out, account);
			assertEquals(nExpected[nType], account.slave[1].totalZXHWin);
			// The amount played is 10 + 3 + 7 = 20 whatever the outcome.
			assertEquals(20, account.slave[1].totalZXHPlay);
		}
	}
}
