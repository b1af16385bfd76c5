/*
 * Produces a random draw result for the animal game. It clears the output, draws a
 * banker/player/tie result and a default jackpot, then rolls 0 to 99 to pick one of nine award
 * types and fills the fields and arrays that type uses. Pointer positions are drawn from 0 to 23
 * and looked up in Input.nLightTypeList to get a colour, and each animal type is packed as animal
 * times three plus that colour. Of the input, only the light type list is read.
 */
package Algorithm;

import java.util.Random;

public class Algorithm_2 
{
	public void AnimalAlgorithm(AlgorithmInput Input, AlgorithmOutput Output)
	{
		Output.ClearOutput();
		Random myRandom = new Random();
		int nColor = 0;
		int nAnimal = 0;
		// Award type by band: 0-49 normal (50%), 50-59 lucky lightning (10%), 60-64 lucky jackpot,
		// 65-69 lucky song-deng, 70-74 global jackpot, 75-79 global song-deng, 80-84 global
		// lightning, 85-89 大三元 (5% each), and 90-99 大四喜 (10%).
		int nResult = myRandom.nextInt(100);
		Output.nBankerPlayerTieType = myRandom.nextInt(3);
		// Default of 1000 to 1499; only the global jackpot branch redraws it.
		Output.nJackpot = myRandom.nextInt(500) + 1000;
		if(nResult < 50)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 1;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			// Packs animal 0-3 with the pointer's colour: animal 2 at a slot whose light type is 1
			// gives 2*3+1 = 7.
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
		}
		else if(nResult >= 50 && nResult < 60)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 2;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
			Output.nLuckyAnimalType = new int[1];
			Output.nLuckyPointerLocation = new int[1];
			// Lucky seat 1 to 8, with a lightning multiplier of 2 or 3.
			Output.nLuckyID = myRandom.nextInt(8) + 1;
			Output.nLuckyLightningBet = myRandom.nextInt(2) + 2;
			Output.nLuckyPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nLuckyPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nLuckyAnimalType[0] = nAnimal * 3 + nColor;
		}
		else if(nResult >= 60 && nResult < 65)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 3;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
			Output.nLuckyAnimalType = new int[1];
			Output.nLuckyPointerLocation = new int[1];
			Output.nLuckyID = myRandom.nextInt(8) + 1;
			Output.nLuckyJackpot = myRandom.nextInt(200) + 2000;
			Output.nLuckyPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nLuckyPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nLuckyAnimalType[0] = nAnimal * 3 + nColor;
		}
		else if(nResult >= 65 && nResult < 70)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 4;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
			Output.nLuckyID = myRandom.nextInt(8) + 1;
			// Draws 1 to 10 extra pointers, each with its own position and animal; the lucky
			// arrays are sized to match so that ShowOutput's loop stays in bounds.
			Output.nLuckySongDengCount = myRandom.nextInt(10) + 1;
			Output.nLuckyAnimalType = new int[Output.nLuckySongDengCount];
			Output.nLuckyPointerLocation = new int[Output.nLuckySongDengCount];
			for(int i = 0; i < Output.nLuckySongDengCount; i++)
			{
				Output.nLuckyPointerLocation[i] = myRandom.nextInt(24);
				nColor = Input.nLightTypeList[Output.nLuckyPointerLocation[i]];
				nAnimal = myRandom.nextInt(4);
				Output.nLuckyAnimalType[i] = nAnimal * 3 + nColor;
			}
		}
		else if(nResult >= 70 && nResult < 75)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 5;
			Output.nJackpot = myRandom.nextInt(500) + 1000;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
		}
		else if(nResult >= 75 && nResult < 80)
		{
			Output.nAwardType = 6;
			// Draws 2 to 11 song-deng pointers; the global arrays are sized to this count instead
			// of 1.
			Output.nSongDengCount = myRandom.nextInt(10) + 2;
			Output.nAnimalType = new int[Output.nSongDengCount];
			Output.nPointerLocation = new int[Output.nSongDengCount];
			for(int i = 0; i < Output.nSongDengCount; i++)
			{
				Output.nPointerLocation[i] = myRandom.nextInt(24);
				nColor = Input.nLightTypeList[Output.nPointerLocation[i]];
				nAnimal = myRandom.nextInt(4);
				Output.nAnimalType[i] = nAnimal * 3 + nColor;
			}
		}
		else if(nResult >= 80 && nResult < 85)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 7;
			Output.nLightningBet = myRandom.nextInt(2) + 2;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
		}
		else if(nResult >= 85 && nResult < 90)
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 8;
			// The drawn 大三元 kind is used directly as the animal, so only the colour varies.
			Output.nDaSanYuan = myRandom.nextInt(4);
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			Output.nAnimalType[0] = Output.nDaSanYuan * 3 + nColor;
		}
		else
		{
			Output.nAnimalType = new int[1];
			Output.nPointerLocation = new int[1];
			Output.nAwardType = 9;
			Output.nPointerLocation[0] = myRandom.nextInt(24);
			nColor = Input.nLightTypeList[Output.nPointerLocation[0]];
			nAnimal = myRandom.nextInt(4);
			// 大四喜 records the colour of the landed slot, while the animal is still drawn at
			// random.
			Output.nDaSiXi = nColor;
			Output.nAnimalType[0] = nAnimal * 3 + nColor;
		}
	}
}
