/*
 * gRPC load balancer provider for the "pick_first" policy. It is always available at priority 5
 * and creates a PickFirstLoadBalancer for each helper.
 */
package app.core;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class PickFirstProvider extends LoadBalancerProvider {
  public static final int INDEX = 0;

  @Override
  public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
    return new PickFirstLoadBalancer(helper);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public int getPriority() {
    return 5;
  }

  @Override
  public String getPolicyName() {
    return "pick_first";
  }

  /**
   * Ignores the raw config map and always returns the same fixed config value.
   */
  @Override
  public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancingPolicyConfig) {
    return NameResolver.ConfigOrError.fromConfig("no service config");
  }
}
