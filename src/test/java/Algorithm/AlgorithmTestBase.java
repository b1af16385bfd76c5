package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Points user.dir at a temporary folder, so the per-table logs land there, and puts back the
 * static settings of Common after each test.
 */
abstract class AlgorithmTestBase
{
	@TempDir
	Path m_tempDir;

	private String m_strUserDir;
	private int m_nAlgoType;
	private boolean m_bLogOn;
	private boolean m_bAllPrize;

	@BeforeEach
	void SaveSettings()
	{
		m_strUserDir = System.getProperty("user.dir");
		m_nAlgoType = Common.G_AlgoType;
		m_bLogOn = Common.G_ISLOGON;
		m_bAllPrize = Common.G_IsAllPrizeCir;
		System.setProperty("user.dir", m_tempDir.toString());
	}

	@AfterEach
	void RestoreSettings()
	{
		System.setProperty("user.dir", m_strUserDir);
		Common.G_AlgoType = m_nAlgoType;
		Common.G_ISLOGON = m_bLogOn;
		Common.G_IsAllPrizeCir = m_bAllPrize;
	}

	/**
	 * Fills a cleared input the way the server does: rate table 46, variant 0, the given lamp ring,
	 * limits and the coin value.
	 */
	static void FillInput(AlgorithmInput input, int[] nLamps)
	{
		for (int nKind = 0; nKind < 4; nKind++)
		{
			for (int nColor = 0; nColor < 3; nColor++)
			{
				input.nRateInFo[nKind * 3 + nColor] = LuckyLionAlgor.betTable46[0][nColor][nKind];
			}
		}
		System.arraycopy(nLamps, 0, input.nLightTypeList, 0, 24);
		input.nMaxAnimalBet = 100;
		input.nMinAnimalBet = 1;
		input.nMaxBankerAndPlayerBet = 500;
		input.nMaxTieBet = 100;
		input.nMinBankerPlayerTieBet = 1;
		input.nCoinToScore = 10;
	}

	static LuckyLionAlgor NewTable(int nDeskId, long lSeed, int[] nLamps)
	{
		LuckyLionAlgor algor = new LuckyLionAlgor(nDeskId);
		algor.mRand = new java.util.Random(lSeed);
		algor.GetLampArray(nLamps);
		return algor;
	}

	/**
	 * Each pointer of the award, and each lucky pointer of types 2 to 4, sits on a lamp whose colour
	 * is the colour of the animal given for it; the lucky seat is 1..8.
	 */
	static void AssertPointersOnLampsOfTheirColour(int[] nLamps, AlgorithmOutput output)
	{
		int nCount = output.nAwardType == 6 ? output.nSongDengCount : 1;
		for (int i = 0; i < nCount; i++)
		{
			assertEquals(nLamps[output.nPointerLocation[i]], output.nAnimalType[i] % 3, "award type " + output.nAwardType);
		}
		if (output.nAwardType >= 2 && output.nAwardType <= 4)
		{
			assertTrue(output.nLuckyID >= 1 && output.nLuckyID <= 8);
			for (int i = 0; i < output.nLuckyAnimalType.length; i++)
			{
				assertEquals(nLamps[output.nLuckyPointerLocation[i]], output.nLuckyAnimalType[i] % 3);
			}
		}
	}

	/**
	 * Runs the given code and returns what it printed to System.out.
	 */
	static String CaptureOut(Runnable code)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try
		{
			code.run();
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
