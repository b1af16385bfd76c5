// Stands in for the game server, which is not part of this repository: it fills one table's input
// the way the server does each round, runs the draw and prints each result. The library writes its
// per-table logs under the working directory (GuangZhou_Algo/Table1/).
import Algorithm.AlgorithmInput;
import Algorithm.AlgorithmOutput;
import Algorithm.Algorithm_2;
import Algorithm.LuckyLionAlgor;

public class TableServerExample
{
	public static void main(String[] args)
	{
		LuckyLionAlgor algor = new LuckyLionAlgor(1);
		int[] nLamps = new int[24];
		algor.GetLampArray(nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 5; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps, nRound);
			algor.RealAlgorithm(input).ShowOutput();
		}
		AlgorithmOutput output = new AlgorithmOutput();
		new Algorithm_2().AnimalAlgorithm(input, output);
		output.ShowOutput();
	}

	// One round's input: rate table 46 (variant 0), the lamp ring, limits, a few seats' bets and the
	// table's running totals.
	static void FillInput(AlgorithmInput input, int[] nLamps, int nRound)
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
		input.nAllUserBets[0][0] = 10; // seat 1: red lion
		input.nAllUserBets[1][7] = 20; // seat 2: green monkey
		input.nAllUserBets[2][12] = 50; // seat 3: banker
		input.nAllUserBets[3][13] = 5; // seat 4: tie
		input.nAllUserBets[4][14] = 30; // seat 5: player
		input.nTotalAnimalYaFen = 30000 + 30 * nRound;
		input.nTotalAnimalDeFen = 28000;
		input.nTotalZXHYaFen = 115000 + 115 * nRound;
		input.nTotalZXHDeFen = 110000;
	}
}
