/*
 * Checks that Algorithm_2.AnimalAlgorithm, called 2000 times on one input and one reused output,
 * yields every award type 1 to 9. Each pointer must also sit on a lamp whose colour equals its
 * animal modulo 3.
 */
package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class Algorithm2Test extends AlgorithmTestBase
{
	@Test
	void AnimalOfEachLightIsKindTimesThreePlusColourOfItsSlot()
	{
		AlgorithmInput input = new AlgorithmInput();
		for (int i = 0; i < 24; i++)
		{
			// (i * 7) % 3 repeats colours 0, 1, 2 every three slots; slot 4 gets 28 % 3 = 1.
			input.nLightTypeList[i] = (i * 7) % 3;
		}
		AlgorithmOutput output = new AlgorithmOutput();
		Algorithm_2 algorithm = new Algorithm_2();
		Set<Integer> types = new HashSet<>();
		for (int nRound = 0; nRound < 2000; nRound++)
		{
			algorithm.AnimalAlgorithm(input, output);
			types.add(output.nAwardType);
			AssertPointersOnLampsOfTheirColour(input.nLightTypeList, output);
		}
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), types);
	}
}
