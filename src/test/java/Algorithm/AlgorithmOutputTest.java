/*
 * Checks the lines AlgorithmOutput.ShowOutput prints for award types 4 and 6: a fixed head, two
 * lines per light, then one closing line.
 */
package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AlgorithmOutputTest extends AlgorithmTestBase
{
	@Test
	void ShowOutputPrintsOneEntryPerLightForLightAwards()
	{
		AlgorithmInput input = new AlgorithmInput();
		AlgorithmOutput output = new AlgorithmOutput();
		Algorithm_2 algorithm = new Algorithm_2();
		for (int nType : new int[] { 4, 6 })
		{
			// Draws until the wanted type comes up; nothing bounds the number of tries.
			do
			{
				algorithm.AnimalAlgorithm(input, output);
			} while (output.nAwardType != nType);
			String[] lines = CaptureOut(output::ShowOutput).lines().toArray(String[]::new);
			int nLights = nType == 4 ? output.nLuckySongDengCount : output.nSongDengCount;
			int[] nAnimals = nType == 4 ? output.nLuckyAnimalType : output.nAnimalType;
			int[] nPointers = nType == 4 ? output.nLuckyPointerLocation : output.nPointerLocation;
			// Type 4 prints four head lines and reads the lucky fields, while type 6 prints two
			// and reads the global ones; three type-6 lights give 2 + 2 * 3 + 1 = 9 lines.
			int nHead = nType == 4 ? 4 : 2;
			assertEquals(nHead + 2 * nLights + 1, lines.length);
			for (int i = 0; i < nLights; i++)
			{
				assertEquals("第" + i + "次:", lines[nHead + 2 * i]);
				assertTrue(lines[nHead + 2 * i + 1].endsWith("动物类型：" + nAnimals[i] + " "
						+ (nType == 4 ? "幸运" : "全局") + "指针位置：" + nPointers[i]));
			}
		}
	}
}
