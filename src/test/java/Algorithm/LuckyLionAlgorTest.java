/*
 * Drives LuckyLionAlgor tables seeded through NewTable, clearing and refilling one AlgorithmInput
 * each round the way the server does. The tests check the ranges of each draw and that all nine
 * award types occur. They also check how the draw reacts when a table's totals lie far ahead of or
 * behind the house, and what all-prize mode gives. The lamp-ring layout and the copy of server
 * fields into ALG_INPUT_STRUCT are checked too.
 */
package Algorithm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LuckyLionAlgorTest extends AlgorithmTestBase
{
	@Test
	void RoundDrawReusesOneInputAcrossRounds()
	{
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(1, 7, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 5; nRound++)
		{
			// Each round clears, then refills, the same input object, the order the server
			// follows.
			input.ClearInput();
			FillInput(input, nLamps);
			// Seat 1 puts 10 on animal slot 4 and seat 2 puts 20 on slot 12, the banker.
			input.nAllUserBets[0][4] = 10;
			input.nAllUserBets[1][12] = 20;
			AlgorithmOutput output = algor.RealAlgorithm(input);
			assertTrue(output.nAwardType >= 1 && output.nAwardType <= 9, "award type " + output.nAwardType);
			assertTrue(output.nBankerPlayerTieType >= 0 && output.nBankerPlayerTieType <= 2);
			assertTrue(output.nPointerLocation[0] >= 0 && output.nPointerLocation[0] < 24);
			assertTrue(output.nAnimalType[0] >= 0 && output.nAnimalType[0] < 12);
		}
	}

	@Test
	void EveryAwardTypeSetsEachPointerOnALampOfItsAnimalColour()
	{
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(1, 3, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		Set<Integer> types = new HashSet<>();
		for (int nRound = 0; nRound < 3000; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps);
			// nRound % 8 and nRound % 12 walk the seats and animal slots together; round 13 puts
			// 10 on seat 6 (index 5), animal 1.
			input.nAllUserBets[nRound % 8][nRound % 12] = 10;
			AlgorithmOutput output = algor.RealAlgorithm(input);
			types.add(output.nAwardType);
			AssertPointersOnLampsOfTheirColour(nLamps, output);
		}
		// With seed 3, these 3000 rounds are expected to reach all nine award types.
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), types);
	}

	@Test
	void TableFarAheadOfTheHouseNeverGetsItsOnlyAnimal()
	{
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(2, 11, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 300; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps);
			// Seat 4 bets only on animal 5, while the totals say the table took 1000 in and paid
			// out 100000000, so animal 5 is expected never to be drawn and no award above type 4
			// to appear.
			input.nAllUserBets[3][5] = 50;
			input.nTotalAnimalYaFen = 1000;
			input.nTotalAnimalDeFen = 100000000L;
			AlgorithmOutput output = algor.RealAlgorithm(input);
			assertNotEquals(5, output.nAnimalType[0]);
			assertTrue(output.nAwardType <= 4, "award type " + output.nAwardType);
		}
	}

	@Test
	void TableFarBehindTheHouseAlwaysGetsBankerWhenOnlyBankerIsBet()
	{
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(2, 13, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 300; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps);
			// Only banker (slot 12) is bet, and the banker/tie/player totals show 100000000 played
			// against 1000 won, so every round must give outcome 0, banker.
			input.nAllUserBets[6][12] = 50;
			input.nTotalZXHYaFen = 100000000L;
			input.nTotalZXHDeFen = 1000;
			assertEquals(0, algor.RealAlgorithm(input).nBankerPlayerTieType);
		}
	}

	@Test
	void AllPrizeModeGivesLuckyLightsOfDistinctAnimals()
	{
		// No bets are placed in this test; the flag alone must force award type 4 with two to six
		// lucky lights.
		Common.G_IsAllPrizeCir = true;
		int[] nLamps = new int[24];
		LuckyLionAlgor algor = NewTable(4, 17, nLamps);
		AlgorithmInput input = new AlgorithmInput();
		for (int nRound = 0; nRound < 40; nRound++)
		{
			input.ClearInput();
			FillInput(input, nLamps);
			AlgorithmOutput output = algor.RealAlgorithm(input);
			assertEquals(4, output.nAwardType);
			assertTrue(output.nLuckySongDengCount >= 2 && output.nLuckySongDengCount <= 6);
			Set<Integer> animals = new HashSet<>();
			for (int nAnimal : output.nLuckyAnimalType)
			{
				animals.add(nAnimal);
			}
			// The set is as large as the count only when no lucky animal repeats.
			assertEquals(output.nLuckySongDengCount, animals.size());
		}
	}

	@Test
	void LampArrayHoldsEveryColourAtEachPositionModFour()
	{
		LuckyLionAlgor algor = NewTable(5, 19, new int[24]);
		for (int nTry = 0; nTry < 50; nTry++)
		{
			int[] nLamps = new int[24];
			algor.GetLampArray(nLamps);
			// For each offset 0 to 3, the six slots offset, offset + 4, ..., offset + 20 must hold
			// all three colours.
			for (int nOffset = 0; nOffset < 4; nOffset++)
			{
				Set<Integer> colours = new HashSet<>();
				for (int i = nOffset; i < 24; i += 4)
				{
					colours.add(nLamps[i]);
				}
				assertEquals(Set.of(0, 1, 2), colours);
			}
		}
	}

	@Test
	void ServerInputIsCopiedIntoTheAlgorithmInput()
	{
		AlgorithmInput input = new AlgorithmInput();
		int[] nLamps = new int[24];
		for (int i = 0; i < 24; i++)
		{
			nLamps[i] = i % 3;
		}
		// FillInput sets nCoinToScore to 10, which is why nCoinValue is expected to be 10.
		FillInput(input, nLamps);
		input.nMaxAnimalBet = 99;
		input.nMinAnimalBet = 2;
		input.nMaxBankerAndPlayerBet = 300;
		input.nMaxTieBet = 500;
		input.nMinBankerPlayerTieBet = 10;
		input.nSiteType = 1;
		input.nAnimalRate = 92;
		input.nWaterValue = 30;
		input.nTotalAnimalYaFen = 1;
		input.nTotalAnimalDeFen = 2;
		input.nTotalZXHYaFen = 3;
		input.nTotalZXHDeFen = 4;
		// These are the two corner cells of the bet grid: the last seat's slot 14 and the first
		// seat's slot 0.
		input.nAllUserBets[7][14] = 9;
		input.nAllUserBets[0][0] = 3;
		LuckyLionAlgor.ALG_INPUT_STRUCT converted = LuckyLionAlgor.ConvertSvrInput_To_AlgoInput(input);
		assertEquals(99, converted.nMaxAnimalBet);
		assertEquals(2, converted.nMinAnimalBet);
		assertEquals(300, converted.nMaxZXBet);
		assertEquals(500, converted.nMaxHBet);
		assertEquals(10, converted.nMinZXHBet);
		assertEquals(10, converted.nCoinValue);
		assertEquals(1, converted.nHallType);
		assertEquals(92, converted.nDiffAnimal);
		assertEquals(30, converted.nExtract);
		assertEquals(1, converted.nTotalAnimalPlay);
		assertEquals(2, converted.nTotalAnimalWin);
		assertEquals(3, converted.nTotalZXHPlay);
		assertEquals(4, converted.nTotalZXHWin);
		assertEquals(9, converted.nBetAmouts[7][14]);
		assertEquals(3, converted.nBetAmouts[0][0]);
		assertArrayEquals(input.nRateInFo, converted.nBetTable);
		assertArrayEquals(nLamps, converted.nLampColor);

		// Water type 1 flips the sign of the extract, so the water value 30 becomes -30.
		input.nWaterType = 1;
		assertEquals(-30, LuckyLionAlgor.ConvertSvrInput_To_AlgoInput(input).nExtract);
	}
}
