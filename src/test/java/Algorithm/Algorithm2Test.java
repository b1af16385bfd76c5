package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class Algorithm2Test
{
	@Test
	void AnimalOfEachLightIsKindTimesThreePlusColourOfItsSlot()
	{
		AlgorithmInput input = new AlgorithmInput();
		for (int i = 0; i < 24; i++)
		{
			input.nLightTypeList[i] = (i * 7) % 3;
		}
		AlgorithmOutput output = new AlgorithmOutput();
		Algorithm_2 algorithm = new Algorithm_2();
		Set<Integer> types = new HashSet<>();
		for (int nRound = 0; nRound < 2000; nRound++)
		{
			algorithm.AnimalAlgorithm(input, output);
			types.add(output.nAwardType);
			int nCount = output.nAwardType == 6 ? output.nSongDengCount : 1;
			for (int i = 0; i < nCount; i++)
			{
				assertEquals(input.nLightTypeList[output.nPointerLocation[i]], output.nAnimalType[i] % 3);
			}
			if (output.nAwardType >= 2 && output.nAwardType <= 4)
			{
				assertTrue(output.nLuckyID >= 1 && output.nLuckyID <= 8);
				for (int i = 0; i < output.nLuckyPointerLocation.length; i++)
				{
					assertEquals(input.nLightTypeList[output.nLuckyPointerLocation[i]], output.nLuckyAnimalType[i] % 3);
				}
			}
		}
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), types);
	}
}
